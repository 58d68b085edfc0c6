/*
 * Chooses a default visit status for the form when its holder is blank, based on the customer's
 * follow-up count. It runs once per launch and never suspends. A non-blank value, whether chosen
 * by the user or set earlier, is kept.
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

/** Sets a default visit status when blank. */
public final class VisitStatusDefaulter extends SuspendBlock implements TwoArgFunction {
    public final CustomerDto customer;
    public final MutableValueHolder visitStatus;

    public VisitStatusDefaulter(CustomerDto customer, MutableValueHolder visitStatus, Continuation completion) {
        super(2, completion);
        this.customer = customer;
        this.visitStatus = visitStatus;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new VisitStatusDefaulter(customer, visitStatus, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VisitStatusDefaulter) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultChecks.throwOnFailure(obj);
        List constants = CustomerConstants.items;
        MutableValueHolder visitStatus = this.visitStatus;
        // The holder is checked first, so the customer is read only when a default is needed.
        if (StringsKt.isBlank((String) visitStatus.getValue())) {
            CustomerDto customer = this.customer;
            // Example: follow_count 3 gives "revisit". A count of 0, a negative count or a null
            // customer (read as 0) gives "first_visit".
            visitStatus.setValue((customer != null ? customer.getFollow_count() : 0) > 0 ? "revisit" : "first_visit");
        }
        return UnitValue.INSTANCE;
    }
}
