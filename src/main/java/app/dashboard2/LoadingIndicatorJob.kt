/*
 * Raises the refreshing flag, waits in coroutineScope until AnalysisTab finishes for the view
 * model, then lowers it.
 */
package app.dashboard2

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun LoadingIndicatorJob(viewModel: DashboardViewModel) {
    viewModel.refreshing.value = true
    coroutineScope { launch { AnalysisTab(viewModel) } }
    viewModel.refreshing.value = false
}
