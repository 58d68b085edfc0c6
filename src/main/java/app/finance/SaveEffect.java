package app.finance;

import androidx.navigation.NavHostController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Its body matches RefreshEffect. It calls n() once on the held G_2 and returns Unit without
 * suspending.
 */
public final class SaveEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavHostController saveRepository;

    public SaveEffect(NavHostController saveRepository, Continuation continuation) {
        super(2, continuation);
        this.saveRepository = saveRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveEffect(this.saveRepository, continuation);
    }

    /**
     * A fresh instance is built by create for each call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows a failed resume value before n() is called.
        ResultKt.throwOnFailure(obj);
        this.saveRepository.popBackStack();
        return Unit.INSTANCE;
    }
}
