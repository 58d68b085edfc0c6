/*
 * A suspend block that, when run, calls start on the captured FeedbackViewModel with the step
 * number it was built with, then finishes in a single step.
 */
package app.aftersale.ui;

public final class ProgressStepEffect extends m6.m_2 implements s6.p_2 {
    public final int $step;
    public final FeedbackViewModel $repo;

    public ProgressStepEffect(FeedbackViewModel feedbackViewModel, int i3, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$repo = feedbackViewModel;
        this.$step = i3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Carries the same view model and step into each new instance.
        return new ProgressStepEffect(this.$repo, this.$step, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProgressStepEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        // The step number passes through unchanged. A block built with step 2 calls start(2) every
        // time it runs.
        this.$repo.start(this.$step);
        return app.util2.Q_2.INSTANCE;
    }
}
