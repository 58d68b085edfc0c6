/*
 * A coroutine body that refreshes its FinanceViewModel2 in two steps, refreshAll and then
 * reloadPayments, and returns Unit without suspending.
 */
package app.finance;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceViewModel2 loadViewModel;

    public LoadEffect(FinanceViewModel2 loadViewModel, Continuation continuation) {
        super(2, continuation);
        this.loadViewModel = loadViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a new instance sharing the same view model.
        return new LoadEffect(this.loadViewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown, so neither call runs.
        ResultKt.throwOnFailure(obj);
        FinanceViewModel2 financeViewModel2 = this.loadViewModel;
        // Runs before reloadPayments in the same call; if it throws, reloadPayments is skipped.
        financeViewModel2.refreshAll();
        financeViewModel2.reloadPayments();
        return Unit.INSTANCE;
    }
}
