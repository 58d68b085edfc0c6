/*
 * Continuation that, when resumed, stores the result, sets bit 31 of suspendFlags without touching
 * the other bits, and re-enters CustomerListViewModel.dispatch with itself.
 */
package app.ui.sales;

public final class DispatchContinuation extends m6.d_2
{

    public final CustomerListViewModel viewModel;
    public int label;
    public Object result;
    public int suspendFlags;
    public CustomerListViewModel currentViewModel;

    public DispatchContinuation(CustomerListViewModel viewModel, kotlin.coroutines.h completion)
    {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.suspendFlags |= 0x8000_0000;
        return CustomerListViewModel.dispatch(this.viewModel, 0, this);
    }
}
