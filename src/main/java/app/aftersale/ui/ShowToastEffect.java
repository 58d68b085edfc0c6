/*
 * A suspend block that chooses between two message states, shows the chosen one as a long toast,
 * and passes null to AfterSaleViewModel.errorMessage and MaterialUsageViewModel.messageState. When
 * neither state holds a string, it shows nothing and clears nothing.
 */
package app.aftersale.ui;

import android.content.Context;
import android.widget.Toast;

public final class ShowToastEffect extends m6.m_2 implements s6.p_2 {
    public final Context $context;
    public final A0.h1_2 $fallbackMessage;
    public final A0.h1_2 $primaryMessage;
    public final AfterSaleViewModel $viewModel;
    public final MaterialUsageViewModel $usageViewModel;

    public ShowToastEffect(A0.f0_2 state, A0.f0_2 state2, Context context, AfterSaleViewModel afterSaleViewModel, MaterialUsageViewModel materialUsageViewModel, kotlin.coroutines.Continuation hVar) {
        super(2, hVar);
        this.$primaryMessage = state;
        this.$fallbackMessage = state2;
        this.$context = context;
        this.$viewModel = afterSaleViewModel;
        this.$usageViewModel = materialUsageViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation hVar) {
        // Keeps both states, the context and both view models in the same roles in the new
        // instance.
        return new ShowToastEffect((A0.f0_2) this.$primaryMessage, (A0.f0_2) this.$fallbackMessage, this.$context, this.$viewModel, this.$usageViewModel, hVar);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastEffect) create((A6.B_2) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(app.util2.Q_2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        k6.s_2.throwOnFailure(obj);
        String value = (String) this.$primaryMessage.getValue();
        if (value == null) {
            // Only a null primary falls through. An empty primary string is shown as it is, and
            // the fallback is never read.
            value = (String) this.$fallbackMessage.getValue();
        }
        if (value != null) {
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this.$context, value, 1).show();
            // Both resets run after the toast is shown, one for each view model, no matter which
            // state the text came from.
            this.$viewModel.errorMessage.l(null);
            this.$usageViewModel.messageState.l(null);
        }
        return app.util2.Q_2.INSTANCE;
    }
}
