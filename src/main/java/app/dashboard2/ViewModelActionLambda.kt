/*
 * Adapts dashboard actions to a no-argument callback: kind 0 refreshes directly, 1 runs
 * LoadingIndicatorJob, and any other kind runs MarkAllReadJob, both jobs launched in
 * viewModelScope.
 */
package app.dashboard2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelActionLambda(private val viewModel: DashboardViewModel, private val kind: Int) : Function0<Unit> {
    override
    operator fun invoke() {
        when (kind) {
            0 -> viewModel.refresh()
            1 -> viewModel.viewModelScope.launch { LoadingIndicatorJob(viewModel) }
            else -> viewModel.viewModelScope.launch { MarkAllReadJob(viewModel) }
        }
    }
}
