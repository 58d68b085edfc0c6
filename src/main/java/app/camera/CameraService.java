/*
 * Coroutine body that stores a lifecycle owner in field w of the e_2 object and then calls its f
 * method with null, reporting any failure. On an Exception it logs under the BRISATRA tag, puts
 * the message into the f0_2 state and shows a long Toast with that message. create copies the four
 * captured values into a new instance, and invoke runs it at once with Unit. It does not suspend
 * and returns Unit whether or not the call succeeded.
 */
package app.camera;

import A0.f0_2;
import D.i_2;
import V.e_2;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwner;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraService extends SuspendLambda implements Function2 {

    public final e_2 viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final Context context;
    public final f0_2 errorState;

    public CameraService(
            e_2 viewModel,
            LifecycleOwner owner,
            Context context,
            f0_2 state,
            Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.lifecycleOwner = owner;
        this.context = context;
        this.errorState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CameraService(
                this.viewModel, this.lifecycleOwner, this.context, this.errorState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CameraService)
                        create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        try {
            // 绑定 lifecycleOwner 后启动
            e_2 controller = this.viewModel;
            LifecycleOwner owner = this.lifecycleOwner;
            // i_2.q() runs before the owner is assigned; if it throws, w is left unchanged and
            // control goes straight to the catch.
            i_2.q();
            controller.w = owner;
            controller.f(null);
        } catch (Exception e) {
            // Only Exception is caught; an Error still escapes invokeSuspend.
            Log.e("BRISATRA", "Bind camera error", e);
            // getMessage() can be null, so the state may receive null and the Toast text then ends
            // with the word null.
            errorState.setValue(e.getMessage());
            Toast.makeText(context, "相机启动失败：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return Unit.INSTANCE;
    }
}
