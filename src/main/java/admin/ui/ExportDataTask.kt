package admin.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlin.coroutines.Continuation

/**
 * The export of the admin data viewer: the call logs that match [filter] (user, call type, time; no keyword or paging),
 * as GET calls/admin/export. The result or the error goes to the state, and exporting is cleared.
 */
internal class ExportDataTask(
    private val viewModel: CallListViewModel,
    private val filter: AdminDataUiState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val response = viewModel.callApi.exportCalls(filter.selectedUserId, filter.callType, filter.startTime, filter.endTime)
            val data = response.body()?.data
            if (response.isSuccessful && data != null) {
                viewModel._uiState.update { it.copy(exporting = false, exportResult = data) }
            } else {
                viewModel._uiState.update { it.copy(exporting = false, error = "导出失败(${response.code()})") }
            }
        } catch (e: Exception) {
            viewModel._uiState.update { it.copy(exporting = false, error = "导出失败: ${e.message}") }
        }
    }
}
