/*
 * Reloads the customer analysis for pull-to-refresh by writing into the view model's shared
 * uiState: loadingCustomer is raised first and lowered on every exit path, and analysis is
 * replaced only by a non-null result.
 */
package app.dashboard

import app.camera.SuccessResult
import kotlinx.coroutines.flow.update

internal class CustomerAnalysisRefresher(private val viewModel: DashboardViewModel) {
    suspend fun refresh() {
        viewModel.uiState.update { it.copy(loadingCustomer = true) }
        try {
            val state = viewModel.uiState.value
            val gid = if (state.isManager) state.selectedTagGroupId else null
            val result = viewModel.dashboardApi.getCustomerAnalysis(period = state.period.code, tagGroupId = gid)
            val analysis = if (result.isSuccessful) result.body()?.data else null
            if (analysis != null) {
                viewModel.uiState.update { it.copy(analysis = SuccessResult(analysis), loadingCustomer = false) }
            } else {
                viewModel.uiState.update { it.copy(loadingCustomer = false) }
            }
        } catch (e: Exception) {
            // Cancellation from a load that replaces this job also lands here, so that path only
            // clears the flag.
            viewModel.uiState.update { it.copy(loadingCustomer = false) }
        }
    }
}
