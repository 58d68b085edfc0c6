/*
 * Holds the state of a suspended FeedbackViewModel.uploadPending call. The L$ fields hold the view
 * model, a string, two lists, an iterator and a second string, kept alongside the resume value and
 * the label.
 */
package app.aftersale.ui;

import java.util.Iterator;
import java.util.List;

public final class FetchListContinuation extends m6.d_2 {
    public FeedbackViewModel L$0;
    public String L$1;
    public List L$2;
    public List L$3;
    public Iterator L$4;
    public String L$5;
    public Object result;
    public int label;
    public final FeedbackViewModel this$0;

    public FetchListContinuation(FeedbackViewModel feedbackViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = feedbackViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters uploadPending as a static call on the saved view model, passing null for its
        // second argument and this object as the continuation.
        return FeedbackViewModel.uploadPending(this.this$0, null, this);
    }
}
