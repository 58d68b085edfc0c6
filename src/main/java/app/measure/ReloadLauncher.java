/*
 * Coroutine body that starts LoadHoleMediaCoroutine for the given view model with the captured
 * width and height, then returns Unit. create and invoke follow the usual suspend-lambda pattern:
 * a fresh copy for each completion, run with Unit.
 */
package app.measure;

import androidx.lifecycle.ViewModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadLauncher extends SuspendLambda implements Function2 {
    public final MeasurePhotoViewModel registry;
    /**
     * width and height are handed on unchanged to LoadHoleMediaCoroutine.
     */
    public final int width;
    public final int height;

    public ReloadLauncher(MeasurePhotoViewModel registry, int width, int height, Continuation continuation) {
        super(2, continuation);
        this.registry = registry;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadLauncher(registry, width, height, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ReloadLauncher) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The loader is bound to viewModelScope, which androidx cancels when the view model is
        // cleared, so its life follows the view model.
        MeasurePhotoViewModel vm = registry;
        // Start the media load in the view model's own scope.
        A6.D_2.s(ViewModelKt.getViewModelScope(vm), null, 0, new LoadHoleMediaCoroutine(vm, width, height, null), 3);
        return Unit.INSTANCE;
    }
}
