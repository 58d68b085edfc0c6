/*
 * Shows a one-time snackbar with the exported record count, then clears exportResult so the same
 * result is not announced again.
 */
package admin.ui

import app.lambda.State
import app.ui.community.ClipboardWriter
import app.ui.community.showMessage
import kotlinx.coroutines.flow.update

suspend fun ExportSuccessEffect(
    uiState: State<AdminDataUiState>,
    snackbarHostState: ClipboardWriter,
    viewModel: CallListViewModel,
) {
    // Returns without showing anything when no export result is pending.
    val result = uiState.value.exportResult ?: return
    snackbarHostState.showMessage("导出成功，共 ${result.total} 条记录")
    viewModel._uiState.update { it.copy(exportResult = null) }
}
