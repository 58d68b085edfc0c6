package app.dashboard

import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function0

/**
 * ViewModel-action Function0 lambdas.
 * kind 0 = loadDashboard
 * other  = launches DashboardViewModelScope in the view model's scope
 */
class ViewModelActionLambda(
    private val viewModel: DashboardViewModel,
    private val kind: Int
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (kind) {
            // Kind 0 runs loadDashboard synchronously inside invoke; every other value takes the
            // launch branch.
            0 -> viewModel.loadDashboard()
            else -> A6.D_2.s(
                androidx.lifecycle.P_2.l(viewModel), null, 0,
                DashboardViewModelScope(viewModel, null), 3
            )
        }
    }
}
