/*
 * Reacts to the current image-picker upload state in one pass. On success it adds the uploaded
 * file URL to appScope, clears the uploading flag and resets the view model's upload state. On
 * error it clears the flag, shows a short toast built from a fixed prefix plus the error message,
 * and resets the state too. On CaptureBusy it only sets the flag to true. Any other state does
 * nothing. create copies the five captured references into a new instance, and invoke runs it once
 * with Unit.
 */
package app.customer.form;

import android.content.Context;
import android.widget.Toast;

import app.camera.CaptureBusy;
import app.camera.FileUploadViewModel;
import app.camera.ImagePickerErrorState;
import app.camera.ImagePickerState;
import app.camera.ImagePickerSuccessState;

import app.lambda.MutableValue;
import app.lambda.ObservableValue;

import snapshot.AppScope;

import formatting.MessageFormatter;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class CredentialUploadSuspend extends SuspendLambda implements Function2 {

    public final ObservableValue resultState;
    public final AppScope appScope;
    public final FileUploadViewModel fileUploadViewModel;
    public final Context context;
    public final MutableValue uploading;

    public CredentialUploadSuspend(
            AppScope appScope,
            FileUploadViewModel fileUploadViewModel,
            Context context,
            MutableValue resultState,
            MutableValue uploading,
            Continuation downstream
    ) {
        super(2, downstream);

        this.appScope = appScope;
        this.fileUploadViewModel = fileUploadViewModel;
        this.context = context;
        this.resultState = resultState;
        this.uploading = uploading;
    }

    @Override
    public Continuation create(Object param, Continuation downstream) {
        return new CredentialUploadSuspend(
                appScope,
                fileUploadViewModel,
                context,
                (MutableValue)resultState,
                uploading,
                downstream);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        CredentialUploadSuspend credentialUploadSuspend = (CredentialUploadSuspend)create((CoroutineScope) scope, (Continuation) continuation);
        return credentialUploadSuspend.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);

        // instanceof is false for null, so a null or unknown state falls through every branch and
        // changes nothing.
        ImagePickerState state = (ImagePickerState) resultState.getValue();
        if (state instanceof ImagePickerSuccessState) {
            // The URL is read into a local before the upload state is reset at the end of this
            // branch.
            String fileUrl = ((ImagePickerSuccessState) state).url;

            appScope.add(fileUrl);
            uploading.setValue(false);
            // The reset happens in both terminal branches but not the busy branch, so an upload
            // still in progress keeps its state.
            fileUploadViewModel.resetUploadState();

        } else if (state instanceof ImagePickerErrorState) {

            uploading.setValue(false);

            String errorMessage = "凭证上传失败：";
            String details =  ((ImagePickerErrorState) state).message;
            // The fixed prefix and the error message are joined by MessageFormatter.format.
            String msg  = MessageFormatter.format(errorMessage, details);

            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(context, msg, 0).show();
            fileUploadViewModel.resetUploadState();


        } else if (state instanceof CaptureBusy) {
            // The busy branch only raises the flag and leaves the view model state as it is.
            uploading.setValue(true);
        }

        return Unit.INSTANCE;
    }

}
