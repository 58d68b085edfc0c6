/*
 * Holds the state for resuming FeedbackViewModel.saveNote: the view model in L$0 and a string in
 * L$1.
 */
package app.aftersale.ui;

public final class RepoContinuation extends m6.d_2 {
    public FeedbackViewModel L$0;
    public String L$1;
    public Object result;
    public int label;
    public final FeedbackViewModel this$0;

    public RepoContinuation(FeedbackViewModel feedbackViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = feedbackViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // saveNote is re-entered as a static call with the view model, two null arguments and this
        // object.
        return FeedbackViewModel.saveNote(this.this$0, null, null, this);
    }
}
