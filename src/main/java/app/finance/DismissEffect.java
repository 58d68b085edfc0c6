/*
 * A coroutine body that calls loadStats on its CostStatsViewModel once per run and returns Unit
 * without suspending.
 */
package app.finance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CostStatsViewModel dialogState;

    public DismissEffect(CostStatsViewModel dialogState, Continuation continuation) {
        super(2, continuation);
        this.dialogState = dialogState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own instance, with the same view model and the new continuation.
        return new DismissEffect(this.dialogState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A caller passing anything other than a CoroutineScope and a Continuation gets a
        // ClassCastException.
        return ((DismissEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, so loadStats is skipped.
        ResultKt.throwOnFailure(obj);
        this.dialogState.loadStats();
        return Unit.INSTANCE;
    }
}
