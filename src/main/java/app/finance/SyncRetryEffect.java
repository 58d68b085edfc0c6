/*
 * A coroutine body that, once per run, passes a new LoadTodoCountCoroutine for its
 * FinanceHomeViewModel and that view model's viewModelScope to D_2.s, returning Unit without
 * suspending.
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

public final class SyncRetryEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FinanceHomeViewModel syncRetryStore;

    public SyncRetryEffect(FinanceHomeViewModel syncRetryStore, Continuation continuation) {
        super(2, continuation);
        this.syncRetryStore = syncRetryStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per run that keeps the same view model.
        return new SyncRetryEffect(this.syncRetryStore, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the arguments are not a CoroutineScope and a Continuation.
        return ((SyncRetryEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed Result passed in, so nothing is handed on.
        ResultKt.throwOnFailure(obj);
        FinanceHomeViewModel financeHomeViewModel = this.syncRetryStore;
        // Same call as SyncEffect: the view model and a null continuation go into
        // LoadTodoCountCoroutine.
        D_2.s(ViewModelKt.getViewModelScope(financeHomeViewModel), null, 0, new LoadTodoCountCoroutine(financeHomeViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
