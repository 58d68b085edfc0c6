/*
 * Reacts to the latest image upload state held in uploadResult, as a coroutine block that runs
 * once per launch without suspending. A success adds the returned url to photoList, and an error
 * shows a toast; both clear the uploading flag and call resetUploadState on the uploader. A busy
 * state only sets uploading to true, and any other value, including null, changes nothing.
 */
package app.customer.form;

import android.content.Context;
import android.widget.Toast;

import app.camera.CaptureBusy;
import app.camera.FileUploadViewModel;
import app.camera.ImagePickerErrorState;
import app.camera.ImagePickerState;
import app.camera.ImagePickerSuccessState;
import app.core.AppScope;
import app.coroutine.SuspendBlock;
import app.function.TwoArgFunction;
import app.lambda.MutableValueHolder;
import app.lambda.ValueHolder;
import app.stage.delay.LaunchScope;
import app.text.MessageFormatter;
import app.util2.ResultChecks;
import app.util2.UnitValue;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** Handles file upload results. */
public final class UploadResultHandler2 extends SuspendBlock implements TwoArgFunction {
    public final AppScope photoList;
    public final FileUploadViewModel uploader;
    public final Context context;
    public final ValueHolder uploadResult;
    /**
     * The flag is true while a capture is busy and false after either a success or an error.
     */
    public final MutableValueHolder uploading;

    public UploadResultHandler2(AppScope photoList, FileUploadViewModel uploader, Context context, MutableValueHolder uploadResult, MutableValueHolder uploading, Continuation completion) {
        super(2, completion);
        this.photoList = photoList;
        this.uploader = uploader;
        this.context = context;
        this.uploadResult = uploadResult;
        this.uploading = uploading;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        Context context = this.context;
        MutableValueHolder uploadResult = (MutableValueHolder) this.uploadResult;
        return new UploadResultHandler2(photoList, uploader, context, uploadResult, uploading, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UploadResultHandler2) create((LaunchScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultChecks.throwOnFailure(obj);
        List constants = CustomerConstants.items;
        // The state is read once into a local, so every branch below works on the same value even
        // if the holder changes meanwhile.
        ImagePickerState value = (ImagePickerState) uploadResult.getValue();
        boolean isSuccess = value instanceof ImagePickerSuccessState;
        FileUploadViewModel uploader = this.uploader;
        MutableValueHolder uploading = this.uploading;
        if (isSuccess) {
            String url = ((ImagePickerSuccessState) value).url;
            // The url is added to photoList before the flag is cleared and the uploader reset.
            photoList.add(url);
            uploading.setValue(Boolean.FALSE);
            uploader.resetUploadState();
        } else if (value instanceof ImagePickerErrorState) {
            uploading.setValue(Boolean.FALSE);
            // The message is the fixed failure prefix followed by the error's own message. A Toast
            // duration of 0 is Toast.LENGTH_SHORT.
            String message = MessageFormatter.concat("图片上传失败：", ((ImagePickerErrorState) value).message);
            Toast.makeText(context, message, 0).show();
            uploader.resetUploadState();
        } else if (value instanceof CaptureBusy) {
            uploading.setValue(Boolean.TRUE);
        }
        return UnitValue.INSTANCE;
    }
}
