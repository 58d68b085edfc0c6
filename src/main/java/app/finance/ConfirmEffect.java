/*
 * A coroutine body that calls loadData on its FinanceCostViewModel each time it runs, then returns
 * Unit at once without suspending.
 */
package app.finance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConfirmEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceCostViewModel formState;

    public ConfirmEffect(FinanceCostViewModel formState, Continuation continuation) {
        super(2, continuation);
        this.formState = formState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance for each run that keeps the same view model.
        return new ConfirmEffect(this.formState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to CoroutineScope only as a type check; the body never reads
        // it.
        return ((ConfirmEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in before any work is done.
        ResultKt.throwOnFailure(obj);
        this.formState.loadData();
        return Unit.INSTANCE;
    }
}
