/*
 * Shows any pending toast from saveMembers as a snackbar, suspending until it is dismissed, then
 * clears the toast in the view model's state. A null toast does nothing.
 */
package app.challenge

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadUser(
    viewModel: PerformanceViewModel,
    saveMembers: MutableState<PerformanceUiState>,
    getOrderDetail: SnackbarHostState
) {
    val toast = saveMembers.value.toast ?: return
    getOrderDetail.showSnackbar(toast)
    viewModel.uiState.value = viewModel.uiState.value.copy(toast = null)
}
