/*
 * A coroutine body that passes a new LoadOverviewCoroutine for its FinanceViewModel3 to D_2.s,
 * together with that view model's viewModelScope, then returns Unit without suspending.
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

public final class ClearEffect extends SuspendLambda implements Function2 {
    public final FinanceViewModel3 clearState;

    public ClearEffect(FinanceViewModel3 clearState, Continuation continuation) {
        super(2, continuation);
        this.clearState = clearState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance for each run, sharing the same view model.
        return new ClearEffect(this.clearState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the value passed in is a failed Result, so after a failure the call below
        // never runs.
        ResultKt.throwOnFailure(obj);
        FinanceViewModel3 financeViewModel3 = this.clearState;
        // getClass() throws NullPointerException here when clearState is null.
        financeViewModel3.getClass();
        D_2.s(ViewModelKt.getViewModelScope(financeViewModel3), null, 0, new LoadOverviewCoroutine(financeViewModel3, null), 3);
        return Unit.INSTANCE;
    }
}
