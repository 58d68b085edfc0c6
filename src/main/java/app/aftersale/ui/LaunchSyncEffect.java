/*
 * A suspend block that, when run, hands a new MaterialUsageJob to A6.D_2.s together with the view
 * model's scope, then finishes right away with Q_2.INSTANCE.
 */
package app.aftersale.ui;

public final class LaunchSyncEffect extends m6.m_2 implements s6.p_2 {
    public final MaterialUsageViewModel $usageViewModel;

    public LaunchSyncEffect(MaterialUsageViewModel materialUsageViewModel, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$usageViewModel = materialUsageViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Only the view model is carried over. The job is created fresh on each run, not shared
        // between runs.
        return new LaunchSyncEffect(this.$usageViewModel, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchSyncEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        // viewModelScope in androidx is cancelled when the ViewModel is cleared, so the job is
        // tied to the view model's lifetime rather than to this block.
        MaterialUsageViewModel usageViewModel = this.$usageViewModel;
        // Starts the view model's job in its own coroutine scope
        A6.D_2.s(androidx.lifecycle.ViewModelKt.getViewModelScope(usageViewModel), null, 0, new MaterialUsageJob(usageViewModel, null, null), 3);
        return app.util2.Q_2.INSTANCE;
    }
}
