package app.ui.sales;

public final class ConditionalLaunchCoroutine extends m6.m_2 implements s6.p_2
{
    public final CustomerListViewModel viewModel;
    public final A0.h1_2 isLoadingFlow;
    public final A0.h1_2 isReadyFlow;

    public ConditionalLaunchCoroutine(CustomerListViewModel viewModel, A0.h1_2 loadingState, A0.f0_2 readyState, kotlin.coroutines.h completion) 
    {
        super(2, completion);
        this.viewModel = viewModel;
        this.isLoadingFlow = loadingState;
        this.isReadyFlow = readyState;
    }

    @Override
    public final kotlin.coroutines.h create(Object value, kotlin.coroutines.h completion) 
    {
        // The cast restores the constructor's parameter type; the field is kept as A0.h1_2.
        return new ConditionalLaunchCoroutine(this.viewModel, this.isLoadingFlow, (A0.f0_2)this.isReadyFlow, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) 
    {
        return ((ConditionalLaunchCoroutine) this.create((A6.B_2) scope, (kotlin.coroutines.h) completion)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) 
    {
        kotlin.coroutines.intrinsics.k_2.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(result);
        // The next page is launched only while loading is true, readiness is false, no refresh is
        // running and hasMore is set.
        if (((Boolean)this.isLoadingFlow.getValue())
                && !((Boolean)((A0.f0_2)this.isReadyFlow).getValue())) 
        {
            CustomerListViewModel vm = this.viewModel;
            // Skipping during a refresh keeps page loads from overlapping it; hasMore stops paging
            // once the end is reached.
            if (!((Boolean)vm.refreshing.getValue()) && vm.hasMore) 
            {
                A6.D_2.s(androidx.lifecycle.P_2.l(vm), null, 0, new PageAdvanceCoroutine(vm, null), 3);
            }
        }
        return app.util2.Q_2.INSTANCE;
    }
}
