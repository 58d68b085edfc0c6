/*
 * Holds the state for resuming FeedbackViewModel.uploadStagedFile. It has no L$ slots, only the
 * result and the label.
 */
package app.aftersale.ui;

public final class UploadStagedFileContinuation extends m6.d_2 {
    public Object result;
    public int label;
    public final FeedbackViewModel this$0;

    public UploadStagedFileContinuation(FeedbackViewModel feedbackViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = feedbackViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // uploadStagedFile is a static method here, called with the view model, null and this
        // object.
        return FeedbackViewModel.uploadStagedFile(this.this$0, null, this);
    }
}
