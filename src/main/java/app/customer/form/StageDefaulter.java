/*
 * Fills the stage form field from a customer's stage when the field is still blank, as a coroutine
 * block that runs once and returns without suspending. The holder is checked before the customer
 * is read, so a stage already chosen in the form is never overwritten.
 */
package app.customer.form;

import com.brisatra.app.data.remote.api.CustomerDto;

import app.coroutine.SuspendBlock;
import app.function.TwoArgFunction;
import app.lambda.MutableValueHolder;
import app.stage.delay.LaunchScope;
import app.util2.ResultChecks;
import app.util2.UnitValue;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.text.StringsKt;

/** Sets the customer stage from detail when it is blank. */
public final class StageDefaulter extends SuspendBlock implements TwoArgFunction {
    public final CustomerDto customer;
    public final MutableValueHolder stage;

    public StageDefaulter(CustomerDto customer, MutableValueHolder stage, Continuation completion) {
        super(2, completion);
        this.customer = customer;
        this.stage = stage;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new StageDefaulter(customer, stage, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StageDefaulter) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultChecks.throwOnFailure(obj);
        List constants = CustomerConstants.items;
        MutableValueHolder stage = this.stage;
        if (StringsKt.isBlank((String) stage.getValue())) {
            CustomerDto customer = this.customer;
            String stageName;
            // A null customer or null stage falls back to "". Unlike IntentLevelDefaulter, a blank
            // customer stage is written as is, so the field stays blank.
            if (customer == null || (stageName = customer.getStage()) == null) {
                stageName = "";
            }
            // Example: holder "" and stage "signed" gives "signed".
            stage.setValue(stageName);
        }
        return UnitValue.INSTANCE;
    }
}
