/*
 * Holds the state for resuming FeedbackViewModel.uploadLocalFile, with a File slot in L$0.
 */
package app.aftersale.ui;

import java.io.File;

public final class FileContinuation extends m6.d_2 {
    public File L$0;
    public Object result;
    public int label;
    public final FeedbackViewModel this$0;

    public FileContinuation(FeedbackViewModel feedbackViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = feedbackViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After marking the label as resumed, calls uploadLocalFile again with a null file
        // argument, handing over this object.
        return this.this$0.uploadLocalFile(null, this);
    }
}
