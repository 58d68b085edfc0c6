package app.ui.sales;

/**
 * Runs when the customer list starts; create makes a new instance for every run.
 */
public final class StartCoroutine extends m6.m_2 implements s6.p_2
{
    public final CustomerListViewModel viewModel;

    public StartCoroutine(CustomerListViewModel viewModel, kotlin.coroutines.h completion) 
    {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.h create(Object value, kotlin.coroutines.h completion) 
    {
        return new StartCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) 
    {
        return ((StartCoroutine) this.create((A6.B_2) scope, (kotlin.coroutines.h) completion)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) 
    {
        kotlin.coroutines.intrinsics.k_2.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(result);
        // The first start runs a full refresh here; later starts hand SilentReloadCoroutine off
        // and return at once.
        if (!this.viewModel.loaded) 
        {
            this.viewModel.refresh();
        }
        else 
        {
            A6.D_2.s(androidx.lifecycle.P_2.l(this.viewModel), null, 0, new SilentReloadCoroutine(this.viewModel, null), 3);
        }
        return app.util2.Q_2.INSTANCE;
    }
}
