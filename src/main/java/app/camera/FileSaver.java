/*
 * Coroutine body that copies a file into the gallery through GalleryWriter and returns a string as
 * its result: either what saveToGallery returns or a failure text. The file must exist and be
 * non-empty before a save is tried. The MIME type is fixed to image/jpeg and overwrite to false in
 * the constructor, so every instance saves the same way. create rebuilds from context and file
 * only, and invoke runs it at once with Unit; it never suspends.
 */
package app.camera;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

public final class FileSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;
    public final Context context;
    public final String mimeType;
    public final boolean overwrite;

    // constructor: initializes the coroutine with the given file and context
    public FileSaver(Context context, File file, Continuation completion) {
        super(2, completion);
        this.file = file;
        this.context = context;
        this.mimeType = "image/jpeg";
        this.overwrite = false;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FileSaver(this.context, this.file, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FileSaver) create((CoroutineScope) coroutineScope, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        String saveResult;
        // A zero-length file is treated like a missing one and gets the same not-found message.
        if (file.exists() && file.length() > 0) {
            // 使用 GalleryWriter 保存
            try {
                saveResult =
                        GalleryWriter.saveToGallery(context, file, this.mimeType, this.overwrite);
            } catch (Exception e) {
                // 保存过程中发生异常，返回错误提示
                String errMsg = e.getMessage();
                // A null exception message yields only the bare failure text instead of one ending
                // in null.
                saveResult = errMsg != null ? ("保存失败：" + errMsg) : "保存失败";
            }
            return saveResult;
        } else {
            // 文件不存在或为空，返回提示
            saveResult = "文件不存在";
            return saveResult;
        }
    }
}
