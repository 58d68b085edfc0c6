/*
 * Coroutine body that reacts to the current value of resultFlow. For a DoneResult it hands the
 * uploaded items to the scope callback, shows a short toast when some files failed, and then calls
 * l(null) on uploadState.projectsState. Any other value, null included, leaves everything
 * untouched.
 */
package app.measure;

import A0.f0_2;
import A0.h1_2;
import android.content.Context;
import android.widget.Toast;
import app.aftersale.ui2.ComposeHelpersKt;
import app.camera.DoneResult;
import app.camera.FileUploadViewModel;
import app.camera.UploadResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class UploadFailureNotifier extends SuspendLambda implements Function2 {
    /**
     * scope is a Function1 that receives doneResult.items.
     */
    public final Function1 scope;
    public final h1_2 resultFlow;
    public final Context context;
    public final FileUploadViewModel uploadState;

    public UploadFailureNotifier(Function1 scope, Context context, FileUploadViewModel uploadState, f0_2 resultFlow, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.resultFlow = resultFlow;
        this.context = context;
        this.uploadState = uploadState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new UploadFailureNotifier(scope, context, uploadState, (f0_2) resultFlow, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((UploadFailureNotifier) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        float spacing = EntryUnitDialogLambda2.spacing;
        var uploadResult = (UploadResult) resultFlow.getValue();
        if (uploadResult instanceof DoneResult) {
            var doneResult = (DoneResult) uploadResult;
            // An empty items list skips the callback, but the failure check and the projectsState
            // call below still run.
            if (!doneResult.items.isEmpty()) {
                scope.invoke(doneResult.items);
            }
            var achievements = doneResult.failed;
            // For example, failed = 3 gives a toast made from 3 and the fixed suffix, while failed
            // = 0 shows nothing.
            if (achievements > 0) {
                String text = ComposeHelpersKt.concatIntString(achievements, " 张上传失败");
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
            // Reached for every DoneResult, after the callback and the toast, whatever items and
            // failed hold.
            uploadState.projectsState.l(null);
        }
        return Unit.INSTANCE;
    }
}
