/*
 * A coroutine body that pops the top entry off its NavHostController's back stack once per run and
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

public final class PublishEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The navigation controller whose back stack the body pops; it is the only state the body
     * uses.
     */
    public final NavHostController publishRepository;

    public PublishEffect(NavHostController publishRepository, Continuation continuation) {
        super(2, continuation);
        this.publishRepository = publishRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per run with the same controller.
        return new PublishEffect(this.publishRepository, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PublishEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // popBackStack returns whether anything was popped. The result is dropped, so an empty
        // back stack leaves navigation as it is.
        this.publishRepository.popBackStack();
        return Unit.INSTANCE;
    }
}
