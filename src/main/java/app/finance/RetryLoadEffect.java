/*
 * A coroutine body that passes a new LoadFinanceOverviewCoroutine for its FinanceViewModel, with
 * that view model's viewModelScope, to D_2.s, and returns Unit without suspending.
 */
package app.finance;

import A6.D_2;
import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RetryLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceViewModel store;

    public RetryLoadEffect(FinanceViewModel store, Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per run, sharing the same view model.
        return new RetryLoadEffect(this.store, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RetryLoadEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in before anything is handed on.
        ResultKt.throwOnFailure(obj);
        FinanceViewModel financeViewModel = this.store;
        // The new coroutine object gets the view model and a null continuation; the other
        // arguments to D_2.s are fixed values.
        D_2.s(ViewModelKt.getViewModelScope(financeViewModel), null, 0, new LoadFinanceOverviewCoroutine(financeViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
