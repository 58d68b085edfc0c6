/*
 * A coroutine body that passes a new LoadTodoCountCoroutine for its FinanceHomeViewModel, with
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

public final class SyncEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceHomeViewModel syncStore;

    public SyncEffect(FinanceHomeViewModel syncStore, Continuation continuation) {
        super(2, continuation);
        this.syncStore = syncStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance holding the same view model.
        return new SyncEffect(this.syncStore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here and nothing is handed on.
        ResultKt.throwOnFailure(obj);
        FinanceHomeViewModel financeHomeViewModel = this.syncStore;
        // SyncRetryEffect makes the same call with the same arguments, so keep the two in step if
        // either changes.
        D_2.s(ViewModelKt.getViewModelScope(financeHomeViewModel), null, 0, new LoadTodoCountCoroutine(financeHomeViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
