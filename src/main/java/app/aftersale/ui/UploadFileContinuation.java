/*
 * Holds the state for resuming UploadHelper.uploadFile, with a File slot in L$0.
 */
package app.aftersale.ui;

import java.io.File;

public final class UploadFileContinuation extends m6.d_2 {
    public File L$0;
    public Object result;
    public int label;
    public final UploadHelper this$0;

    public UploadFileContinuation(UploadHelper uploadHelper, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = uploadHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls uploadFile again with two nulls and a zero in place of its arguments, passing this
        // object so the call is treated as a resume.
        return this.this$0.uploadFile(null, null, 0, this);
    }
}
