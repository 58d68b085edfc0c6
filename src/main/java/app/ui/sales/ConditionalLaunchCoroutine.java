/*
 * A coroutine body for CustomerListViewModel that, when run, may request the next page. It acts
 * only when isLoadingFlow holds true, isReadyFlow holds false, the view model is not refreshing
 * and hasMore is true. It then passes a fresh PageAdvanceCoroutine to A6.D_2.s with an object
 * derived from the view model, and in every case it ends by returning Q_2.INSTANCE.
 */
package app.ui.sales;

public final class ConditionalLaunchCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public final CustomerListViewModel viewModel;
    public final androidx.compose.runtime.State isLoadingFlow;
    public final androidx.compose.runtime.State isReadyFlow;

    public ConditionalLaunchCoroutine(CustomerListViewModel viewModel, androidx.compose.runtime.State loadingState, androidx.compose.runtime.MutableState readyState, kotlin.coroutines.Continuation completion) 
    {
        super(2, completion);
        this.viewModel = viewModel;
        this.isLoadingFlow = loadingState;
        this.isReadyFlow = readyState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) 
    {
        // Builds a fresh instance from the captured values, so each invocation runs with its own
        // state.
        return new ConditionalLaunchCoroutine(this.viewModel, this.isLoadingFlow, (androidx.compose.runtime.MutableState)this.isReadyFlow, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) 
    {
        return ((ConditionalLaunchCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) 
    {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(result);
        if (((Boolean)this.isLoadingFlow.getValue())
                && !((Boolean)((androidx.compose.runtime.MutableState)this.isReadyFlow).getValue())) 
        {
            CustomerListViewModel vm = this.viewModel;
            // Any failed check skips the launch; for example, a refresh in progress or hasMore
            // false leaves nothing started.
            if (!((Boolean)vm.refreshing.getValue()) && vm.hasMore) 
            {
                A6.D_2.s(androidx.lifecycle.P_2.l(vm), null, 0, new PageAdvanceCoroutine(vm, null), 3);
            }
        }
        return app.util2.Q_2.INSTANCE;
    }
}
