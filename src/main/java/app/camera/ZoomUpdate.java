package app.camera;

import A0.i0_2;
import F2.C_2;
import F2.p_2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import x2.P_2;

/**
 * Coroutine body that takes the zoom from source and applies it to the view, keeping the view's
 * current second value.
 */
public final class ZoomUpdate extends SuspendLambda implements Function2 {
    public final p_2 view;
    public final i0_2 source;

    public ZoomUpdate(p_2 view, i0_2 viewModel, Continuation continuation) {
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
        p_2 view = this.view;
        // A null view skips the update, and source is not read at all.
        if (view != null) {
            float zoom = source.j();
            C_2 playerView = (C_2) view;
            // w0 runs before b1.n.b is read, so the kept value is whatever w0 leaves behind.
            playerView.w0();
            // 第一个参数取新值，第二个参数沿用当前值
            P_2 zoomState =
                    new P_2(
                            zoom,
                            playerView.b1.n.b);
            playerView.n0(zoomState);
        }
        return Unit.INSTANCE;
    }
}
