/*
 * Asks the view model to load customer detail for a position unless the detail state already holds
 * a success. It is a coroutine block created per launch: invokeSuspend does the check once and
 * returns without suspending. Repeated launches therefore keep reloading until the state becomes a
 * SuccessResult.
 */
package app.customer.form;

import app.camera.OptionalValue;
import app.camera.SuccessResult;
import app.coroutine.SuspendBlock;
import app.function.TwoArgFunction;
import app.lambda.MutableValueHolder;
import app.lambda.ValueHolder;
import app.stage.delay.LaunchScope;
import app.util2.ResultChecks;
import app.util2.UnitValue;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Reloads a customer if not already ready. */
public final class ReloadIfNotReady extends SuspendBlock implements TwoArgFunction {
    public final CustomerFollowUpViewModel viewModel;
    public final int position;
    public final ValueHolder state;

    public ReloadIfNotReady(CustomerFollowUpViewModel viewModel, int position, MutableValueHolder state, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.position = position;
        this.state = state;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        CustomerFollowUpViewModel viewModel = this.viewModel;
        // The stored ValueHolder is cast back to MutableValueHolder, which holds because the
        // constructor accepts only that type.
        MutableValueHolder state = (MutableValueHolder) this.state;
        return new ReloadIfNotReady(viewModel, position, state, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadIfNotReady) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultChecks.throwOnFailure(obj);
        List constants = CustomerConstants.items;
        // Any other state triggers loadCustomerDetail(position), including a null value, since
        // instanceof is false for null.
        if (!((OptionalValue) state.getValue() instanceof SuccessResult)) {
            viewModel.loadCustomerDetail(position);
        }
        return UnitValue.INSTANCE;
    }
}
