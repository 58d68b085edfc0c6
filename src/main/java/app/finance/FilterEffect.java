/*
 * A coroutine body that calls load on its FinanceCostViewModel2 once per run and returns Unit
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

public final class FilterEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceCostViewModel2 filterState;

    public FilterEffect(FinanceCostViewModel2 filterState, Continuation continuation) {
        super(2, continuation);
        this.filterState = filterState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run builds its own instance with the same view model.
        return new FilterEffect(this.filterState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts its arguments to CoroutineScope and Continuation, then runs the body with Unit as
        // the input.
        return ((FilterEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, so load is not called.
        ResultKt.throwOnFailure(obj);
        this.filterState.load();
        return Unit.INSTANCE;
    }
}
