/*
 * Coroutine body that starts the customer list: a view model that is not yet loaded gets
 * refresh(), while a loaded one has a fresh SilentReloadCoroutine passed to A6.D_2.s with an
 * object derived from it. Either way it returns Q_2.INSTANCE.
 */
package app.ui.sales;

public final class StartCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public final CustomerListViewModel viewModel;

    public StartCoroutine(CustomerListViewModel viewModel, kotlin.coroutines.Continuation completion) 
    {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) 
    {
        // The view model is the only value this body captures, so it is all a new instance needs.
        return new StartCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) 
    {
        return ((StartCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) 
    {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(result);
        if (!this.viewModel.getLoaded()) 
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
