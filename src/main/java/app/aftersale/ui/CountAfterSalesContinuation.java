/*
 * Holds the state needed to resume InstallViewModel.countAfterSales: the owning view model, the
 * value it resumes with and a step label.
 */
package app.aftersale.ui;

public final class CountAfterSalesContinuation extends m6.d_2 {
    public InstallViewModel L$0;
    public Object result;
    public int label;
    public final InstallViewModel this$0;

    public CountAfterSalesContinuation(InstallViewModel installViewModel, kotlin.coroutines.Continuation hVar) {
        super(hVar);
        this.this$0 = installViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the Kotlin convention that marks this as a resumed call, so
        // countAfterSales reuses this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.countAfterSales(this);
    }
}
