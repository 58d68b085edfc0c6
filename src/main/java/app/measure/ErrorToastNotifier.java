/*
 * Coroutine body that shows the current message from messageFlow as a short Android toast and then
 * calls l(null) on the view model's errorFlow. When there is no message it does nothing. create
 * copies the captured values into a fresh instance for each completion, and invoke runs that
 * instance with Unit, so each launch reads the message as it stands at that moment.
 */
package app.measure;

import A0.f0_2;
import A0.h1_2;
import android.content.Context;
import android.widget.Toast;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorToastNotifier extends SuspendLambda implements Function2 {
    public final MeasurePhotoViewModel registry;
    public final h1_2 messageFlow;
    public final Context context;

    public ErrorToastNotifier(f0_2 messageFlow, Context context, MeasurePhotoViewModel registry, Continuation continuation) {
        super(2, continuation);
        this.messageFlow = messageFlow;
        this.context = context;
        this.registry = registry;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ErrorToastNotifier((f0_2) messageFlow, context, registry, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ErrorToastNotifier) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * There is no suspension point, so this finishes in one call. throwOnFailure rethrows if the
     * coroutine was resumed with a failure, before any toast is shown.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        float spacing = MeasureDetailScreens.defaultSpacing;
        String message = (String) messageFlow.getValue();
        if (message != null) {
            // The literal 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, message, 0).show();
            registry.errorFlow.l(null);
        }
        return Unit.INSTANCE;
    }
}
