/*
 * Holds the state for resuming FeedbackViewModel.loadWorkerSheet: the view model in L$0 and a
 * WorkerSheetDto in L$1.
 */
package app.aftersale.ui;

import com.brisatra.app.data.remote.api.WorkerSheetDto;

public final class WorkerSheetContinuation extends m6.d_2 {
    public FeedbackViewModel L$0;
    public WorkerSheetDto L$1;
    public Object result;
    public int label;
    public final FeedbackViewModel this$0;

    public WorkerSheetContinuation(FeedbackViewModel feedbackViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = feedbackViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadWorkerSheet on the captured view model with this object.
        return this.this$0.loadWorkerSheet(this);
    }
}
