/*
 * A coroutine body that, each time it runs, calls popBackStack on its NavHostController and
 * returns Unit without suspending.
 */
package app.finance;

import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The controller whose back stack is popped.
     */
    public final NavHostController repository;

    public RefreshEffect(NavHostController repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a new instance for each run, keeping the controller.
        return new RefreshEffect(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown, so nothing is popped.
        ResultKt.throwOnFailure(obj);
        // The Boolean popBackStack returns is ignored; when nothing can be popped, the call
        // changes nothing.
        this.repository.popBackStack();
        return Unit.INSTANCE;
    }
}
