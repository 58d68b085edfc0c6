/*
 * Coroutine body that, when the target Uri is set, asks uploadState to upload it under requestId
 * with the fixed tag "measure" and then calls onMeasured. create rebuilds it with the same
 * captured values for a new completion, and invoke starts that copy with Unit.
 */
package app.measure;

import android.content.Context;
import android.net.Uri;
import app.camera.FileUploadViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class MeasureInvoker extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Uri target;
    public final FileUploadViewModel uploadState;
    public final Context context;
    /**
     * Handed to uploadFile unchanged, together with the context and the Uri.
     */
    public final int requestId;
    public final Function0 onMeasured;

    public MeasureInvoker(Uri target, FileUploadViewModel uploadState, Context context, int requestId, Function0 onMeasured, Continuation continuation) {
        super(2, continuation);
        this.target = target;
        this.uploadState = uploadState;
        this.context = context;
        this.requestId = requestId;
        this.onMeasured = onMeasured;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MeasureInvoker(target, uploadState, context, requestId, onMeasured, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MeasureInvoker) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * Runs to the end without suspending. A failed resume result is rethrown by throwOnFailure
     * before any work is done.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        Uri uri = target;
        // With a null target neither the upload nor onMeasured runs, so the callback fires only
        // after uploadFile has been called and has returned.
        if (uri != null) {
            uploadState.uploadFile(requestId, context, uri, "measure");
            onMeasured.invoke();
        }
        return Unit.INSTANCE;
    }
}
