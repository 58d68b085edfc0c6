/*
 * A suspend block that acts on a single install step number. It selects that step in
 * InstallFeedbackViewModel and then asks MaterialUsageViewModel for it under business type
 * "install". Both calls run in one step with no suspension.
 */
package app.aftersale.ui;

public final class InstallStepEffect extends m6.m_2 implements s6.p_2 {
    public final int $step;
    public final InstallFeedbackViewModel $owner;
    public final MaterialUsageViewModel $repo;

    public InstallStepEffect(InstallFeedbackViewModel installFeedbackViewModel, int i3, MaterialUsageViewModel materialUsageViewModel, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$owner = installFeedbackViewModel;
        this.$step = i3;
        this.$repo = materialUsageViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Copies the owner, the step and the repository into the new instance, so they stay the
        // same for every run.
        return new InstallStepEffect(this.$owner, this.$step, this.$repo, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InstallStepEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        // Runs before requestByBizType, so the feedback selection for the step is made before the
        // material request for the same step.
        this.$owner.selectFeedback(this.$step);
        // The biz type is fixed to "install". For step 3 the call is requestByBizType(3,
        // "install").
        this.$repo.requestByBizType(this.$step, "install");
        return app.util2.Q_2.INSTANCE;
    }
}
