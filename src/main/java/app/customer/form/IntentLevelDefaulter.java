/*
 * Copies a customer's intent level into a form state holder, as a coroutine block that a caller
 * launches with a scope. invokeSuspend never suspends: it first passes the incoming result to
 * ResultChecks.throwOnFailure. It then writes only when the customer has a non-blank intent_level
 * and the holder is still blank, so a value the user already entered is kept.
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

/** Populates the intent level from detail when not yet set. */
public final class IntentLevelDefaulter extends SuspendBlock implements TwoArgFunction {
    public final CustomerDto customer;
    public final MutableValueHolder intentLevel;

    public IntentLevelDefaulter(CustomerDto customer, MutableValueHolder intentLevel, Continuation completion) {
        super(2, completion);
        this.customer = customer;
        this.intentLevel = intentLevel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new IntentLevelDefaulter(customer, intentLevel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Uses the scope only for its type cast and runs a fresh copy straight away, with
        // UnitValue.INSTANCE as the resume value.
        return ((IntentLevelDefaulter) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultChecks.throwOnFailure(obj);
        CustomerDto customer = this.customer;
        if (customer != null) {
            String level = customer.getIntent_level();
            if (level != null) {
                // A blank intent_level is treated like a missing one: for example, a value of only
                // spaces becomes null and nothing is written.
                if (!(!StringsKt.isBlank(level))) {
                    level = null;
                }
                if (level != null) {
                    List constants = CustomerConstants.items;
                    MutableValueHolder intentLevel = this.intentLevel;
                    // Example: holder "" and intent_level "A" gives "A", while holder "B" stays
                    // "B".
                    if (StringsKt.isBlank((String) intentLevel.getValue())) {
                        intentLevel.setValue(level);
                    }
                }
            }
        }
        return UnitValue.INSTANCE;
    }
}
