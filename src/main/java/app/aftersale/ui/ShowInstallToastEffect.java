/*
 * A suspend block that picks a message from a primary state and then a fallback state, shows it as
 * a short toast, and passes null to the error holders of both view models. When both states are
 * null, it does nothing.
 */
package app.aftersale.ui;

import android.content.Context;
import android.widget.Toast;

public final class ShowInstallToastEffect extends m6.m_2 implements s6.p_2 {
    public final Context $context;
    public final A0.h1_2 $fallbackState;
    public final InstallFeedbackViewModel $owner;
    public final MaterialUsageViewModel $repo;
    public final A0.h1_2 $messageState;

    public ShowInstallToastEffect(A0.f0_2 state, A0.f0_2 state2, Context context, InstallFeedbackViewModel installFeedbackViewModel, MaterialUsageViewModel materialUsageViewModel, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$messageState = state;
        this.$fallbackState = state2;
        this.$context = context;
        this.$owner = installFeedbackViewModel;
        this.$repo = materialUsageViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Keeps the order of the two states: the first is always read first.
        return new ShowInstallToastEffect((A0.f0_2) this.$messageState, (A0.f0_2) this.$fallbackState, this.$context, this.$owner, this.$repo, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowInstallToastEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        String value = (String) this.$messageState.getValue();
        if (value == null) {
            // The fallback is read only when the primary is null. With primary null and fallback
            // "x", the toast shows "x".
            value = (String) this.$fallbackState.getValue();
        }
        if (value != null) {
            // Duration 0 is Toast.LENGTH_SHORT, unlike the long toasts in the other toast effects.
            Toast.makeText(this.$context, value, 0).show();
            // Both holders get null even when only one of them supplied the message, so one toast
            // clears both.
            this.$owner.mutableError.l(null);
            this.$repo.messageState.l(null);
        }
        return app.util2.Q_2.INSTANCE;
    }
}
