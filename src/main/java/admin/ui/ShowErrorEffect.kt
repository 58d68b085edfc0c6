/*
 * Shows a pending error message once, then clears it so the same message does not reappear.
 */
package admin.ui

import app.lambda.State
import app.ui.community.ClipboardWriter
import app.ui.community.showMessage
import kotlinx.coroutines.flow.update

suspend fun ShowErrorEffect(
    uiState: State<AdminDataUiState>,
    snackbarHostState: ClipboardWriter,
    viewModel: CallListViewModel,
) {
    // Returns without showing anything when there is no error.
    val msg = uiState.value.error ?: return
    snackbarHostState.showMessage(msg)
    viewModel._uiState.update { it.copy(error = null) }
}
