/*
 * Runs one page query of the admin call list for a snapshot of filter state, then writes the
 * outcome into the view model's shared state flow. The view model sets loading and clears error
 * before launching this. Every path except cancellation then sets loading back to false: a thrown
 * request, an error status, an empty body and success alike. On success, a refresh replaces the
 * list, while any other load appends the page to the calls already held.
 */
package admin.ui

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

/**
 * filterState is captured when the load starts, so filter changes made afterwards do not affect
 * this request.
 */
internal class CallListFetcher(
    private val viewModel: CallListViewModel,
    private val filterState: AdminDataUiState,
    private val refresh: Boolean
) {
    suspend fun run() {
        // Failures of the request itself are handled here, apart from failures while reading the
        // response below.
        val response = try {
            viewModel.callApi.getAdminList(
                filterState.page,
                filterState.pageSize,
                filterState.selectedUserId,
                filterState.callType,
                filterState.startTime,
                filterState.endTime,
                // A blank keyword is sent as no keyword filter
                filterState.keyword.ifBlank { null }
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops, for example when viewModelScope is
            // cleared, rather than being caught below and shown as a query error.
            throw e
        } catch (e: Exception) {
            viewModel.uiState0.update { it.copy(loading = false, error = "查询失败: ${e.message}") }
            return
        }
        try {
            if (response.isSuccessful) {

                // A null body and a body whose data is null are both reported as an empty
                // response.
                val data = response.body()?.data

                if (data != null) {
                    // If 20 calls are held and a non-refresh page brings 20 more, the list grows
                    // to 40, and total is taken from the server as it stands.
                    viewModel.uiState0.update { cur ->
                        cur.copy(
                            loading = false,
                            calls = if (refresh) data.data else cur.calls + data.data,
                            total = data.total
                        )
                    }
                } else viewModel.uiState0.update { it.copy(loading = false, error = "响应为空") }
            } else {
                // A non-2xx status shows its HTTP code, for example 500, in the error text.
                viewModel.uiState0.update { it.copy(loading = false, error = "查询失败(${response.code()})") }
            }
        } catch (e: Exception) {
            // Catches errors raised while reading the body or updating state, so loading is still
            // cleared.
            viewModel.uiState0.update {
                it.copy(
                    loading = false,
                    error = "查询失败: ${e.message}"
                )
            }
        }
    }
}
