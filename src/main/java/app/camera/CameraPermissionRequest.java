/*
 * Coroutine body that asks for the camera permission: when run, it reads a Compose boolean state
 * and, only if that is false, launches the given ActivityResultLauncher with the CAMERA permission
 * string. create copies the launcher and state into a fresh instance bound to the new
 * continuation, and invoke builds that instance and runs it at once with Unit as the resume value.
 * It never suspends and always returns Unit.
 */
package app.camera;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraPermissionRequest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ActivityResultLauncher activity;
    public final MutableState permissionState;

    public CameraPermissionRequest(ActivityResultLauncher activity, MutableState permissionState, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.permissionState = permissionState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CameraPermissionRequest(
                this.activity, this.permissionState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CameraPermissionRequest)
                        this.create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The unboxing cast throws if the state holds null or a non-Boolean value.
        boolean granted = (Boolean)this.permissionState.getValue();
        if (!granted) {
            this.activity.launch("android.permission.CAMERA");
        }
        return Unit.INSTANCE;
    }
}
