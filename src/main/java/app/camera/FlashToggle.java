/*
 * Coroutine body that starts or pauses an ExoPlayer according to enabled and then calls the
 * matching handler. With enabled true it sets play-when-ready to true and runs onEnabled;
 * otherwise it sets it to false and runs onDisabled. A null player skips everything, including
 * both handlers. create copies the four captured values into a new instance, and invoke runs it at
 * once with Unit; it never suspends and always returns Unit.
 */
package app.camera;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FlashToggle extends SuspendLambda implements Function2<Object, Object, Object> {

    public final boolean enabled;
    public final Function0 onEnabled;
    public final Function0 onDisabled;

    /**
     * May be null; invokeSuspend then changes nothing and calls no handler.
     */
    public final Player callback;

    public FlashToggle(
            Player view,
            boolean enable,
            Function0 enabledHandler,
            Function0 disabledHandler,
            Continuation continuation) {
        super(2, continuation);
        this.callback = view;
        enabled = enable;
        onEnabled = enabledHandler;
        onDisabled = disabledHandler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FlashToggle(
                callback, enabled, onEnabled, onDisabled, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FlashToggle)
                        create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        Player view = this.callback;
        if (view != null) {
            if (enabled) {
                ((ExoPlayer) view).setPlayWhenReady(true);
                // 执行启用回调
                if (onEnabled != null) {
                    // Runs only after setPlayWhenReady(true) has been called; a null handler is
                    // simply skipped.
                    onEnabled.invoke();
                }
            } else {
                ((ExoPlayer) view).setPlayWhenReady(false);
                // 执行禁用回调
                if (onDisabled != null) {
                    // Runs only after setPlayWhenReady(false) has been called; a null handler is
                    // simply skipped.
                    onDisabled.invoke();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
