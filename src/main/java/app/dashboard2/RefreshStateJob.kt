package app.dashboard2

import app.camera.NoneResult
import app.camera.SuccessResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

suspend fun RefreshStateJob(viewModel: DashboardViewModel) {
    val currentState = viewModel.loadState.value
    // Reset to none only when there is no successful result yet; existing data stays visible.
    if (currentState !is SuccessResult<*>) {
        viewModel.loadState.value = NoneResult
    }
    // coroutineScope returns only once AnalysisTab has finished.
    coroutineScope { launch { AnalysisTab(viewModel) } }
}
