/*
 * Coroutine body that switches a CustomerListViewModel to SalesScope.VIEWABLE when hidden is false
 * and the held state currently reads SalesScope.MEMBER; otherwise it changes nothing and returns
 * Q_2.INSTANCE.
 */
package app.ui.sales;

public final class ViewableStateCoroutine extends m6.m_2 implements kotlin.jvm.functions.Function2<Object, Object, Object> 
{
    public final boolean hidden;
    public final CustomerListViewModel viewModel;
    public final androidx.compose.runtime.State lifecycleState;

    public ViewableStateCoroutine(boolean lifecycleOn, CustomerListViewModel viewModel, androidx.compose.runtime.MutableState state, kotlin.coroutines.Continuation completion) 
    {
        super(2, completion);
        // The constructor's lifecycleOn argument is stored in hidden, so passing true blocks the
        // switch.
        this.hidden = lifecycleOn;
        this.viewModel = viewModel;
        this.lifecycleState = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) 
    {
        // The stored state is cast back to MutableState to match the constructor's parameter type.
        return new ViewableStateCoroutine(this.hidden, this.viewModel, (androidx.compose.runtime.MutableState)this.lifecycleState, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) 
    {
        return ((ViewableStateCoroutine) this.create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) 
    {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(result);
        // The state is read once per run; for example, hidden false with any scope other than
        // MEMBER leaves the mode as it is.
        if (!this.hidden && (((SalesScope)this.lifecycleState.getValue()) == SalesScope.MEMBER)) 
        {
            CustomerListViewModel vm = this.viewModel;
            vm.setViewMode(SalesScope.VIEWABLE);
        }
        return app.util2.Q_2.INSTANCE;
    }
}
