/*
 * A coroutine body that passes a new LoadCostSummaryCoroutine for its FinanceAuditViewModel, with
 * that view model's viewModelScope, to D_2.s, then returns Unit without suspending.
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

public final class ExportEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceAuditViewModel exportState;

    public ExportEffect(FinanceAuditViewModel exportState, Continuation continuation) {
        super(2, continuation);
        this.exportState = exportState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per run, keeping the same view model.
        return new ExportEffect(this.exportState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ExportEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in, so nothing is handed on after a failure.
        ResultKt.throwOnFailure(obj);
        FinanceAuditViewModel financeAuditViewModel = this.exportState;
        // Throws NullPointerException here when exportState is null, before the scope is looked
        // up.
        financeAuditViewModel.getClass();
        // The new coroutine object gets the view model and a null continuation.
        D_2.s(ViewModelKt.getViewModelScope(financeAuditViewModel), null, 0, new LoadCostSummaryCoroutine(financeAuditViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
