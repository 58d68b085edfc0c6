/*
 * A suspend block that shows a long toast when the captured message state holds a string, then
 * passes null to the view model's mutableErrorMessage.l. When the state is null, it shows no toast
 * and leaves the view model alone.
 */
package app.aftersale.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public final class ShowFeedbackToastEffect extends m6.m_2 implements s6.p_2 {
    public final Context $context;
    public final A0.h1_2 $messageState;
    public final FeedbackViewModel $repo;

    public ShowFeedbackToastEffect(A0.f0_2 state, Context context, FeedbackViewModel feedbackViewModel, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$messageState = state;
        this.$context = context;
        this.$repo = feedbackViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Gives the new instance the same state, context and view model.
        return new ShowFeedbackToastEffect((A0.f0_2) this.$messageState, this.$context, this.$repo, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowFeedbackToastEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        List items = FeedbackScreenKt.items;
        String value = (String) this.$messageState.getValue();
        // Only null is skipped. An empty string still produces a toast and still triggers the
        // reset.
        if (value != null) {
            Toast.makeText(this.$context, value, 1).show();
            // Runs after show, so the toast already has its text before the message is reset.
            this.$repo.mutableErrorMessage.l(null);
        }
        return app.util2.Q_2.INSTANCE;
    }
}
