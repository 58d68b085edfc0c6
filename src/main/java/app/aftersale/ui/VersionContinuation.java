/*
 * Holds the state for resuming AfterSaleViewModel.loadTicket, keeping the view model in L$0.
 */
package app.aftersale.ui;

public final class VersionContinuation extends m6.d_2 {
    public AfterSaleViewModel L$0;
    public Object result;
    public int label;
    public final AfterSaleViewModel this$0;

    public VersionContinuation(AfterSaleViewModel afterSaleViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = afterSaleViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadTicket as a static method on the saved view model, passing this object as
        // the continuation.
        return AfterSaleViewModel.loadTicket(this.this$0, this);
    }
}
