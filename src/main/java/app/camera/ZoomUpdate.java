/*
 * Coroutine body that copies a float from a Compose MutableFloatState into an ExoPlayer's playback
 * speed while keeping its current pitch. A null player makes it a no-op. create copies the player
 * and state into a new instance, and invoke runs it at once with Unit; it never suspends and
 * always returns Unit.
 */
package app.camera;

import androidx.compose.runtime.MutableFloatState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.media3.common.PlaybackParameters;

public final class ZoomUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Player view;
    public final MutableFloatState source;

    public ZoomUpdate(Player view, MutableFloatState viewModel, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.source = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ZoomUpdate(view, source, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ZoomUpdate)
                        create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        Player view = this.view;
        if (view != null) {
            // Read when the body runs, so each launch uses the state's value at that moment; for
            // example 1.5 gives speed 1.5 with pitch unchanged.
            float zoom = source.getFloatValue();
            ExoPlayer playerView = (ExoPlayer) view;
            // 第一个参数取新值，第二个参数沿用当前值
            PlaybackParameters zoomState =
                    new PlaybackParameters(
                            zoom,
                            playerView.getPlaybackParameters().pitch);
            // PlaybackParameters rejects a speed of zero or less, so the state must hold a
            // positive value or this step is never reached.
            playerView.setPlaybackParameters(zoomState);
        }
        return Unit.INSTANCE;
    }
}
