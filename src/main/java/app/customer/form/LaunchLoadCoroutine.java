/*
 * Starts the after-sale order load for one index in the view model's own coroutine scope, wrapped
 * as a block that a caller runs. invokeSuspend returns right after launching, so the load outlives
 * this block. The load is tied to the view model rather than to the scope passed to invoke.
 */
package app.customer.form;

import androidx.lifecycle.ViewModelKt;

import app.coroutine.SuspendBlock;
import app.function.TwoArgFunction;
import app.stage.delay.CoroutineLauncher;
import app.stage.delay.LaunchScope;
import app.util2.ResultChecks;
import app.util2.UnitValue;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Launches LoadAfterSaleOrders in the view model's scope. */
public final class LaunchLoadCoroutine extends SuspendBlock implements TwoArgFunction {
    public final CustomerFollowUpViewModel viewModel;
    public final int index;

    public LaunchLoadCoroutine(CustomerFollowUpViewModel viewModel, int index, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.index = index;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LaunchLoadCoroutine(viewModel, index, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchLoadCoroutine) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultChecks.throwOnFailure(obj);
        CustomerFollowUpViewModel viewModel = this.viewModel;
        // getClass() throws NullPointerException if viewModel is null, so nothing is launched in
        // that case.
        viewModel.getClass();
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadAfterSaleOrders(viewModel, index, null), 3);
        return UnitValue.INSTANCE;
    }
}
