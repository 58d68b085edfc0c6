/*
 * Requests one page of assignment logs using pageSize and null filters. It then publishes the
 * reported total and the merged list to the view model, along with EmptyResult, SuccessResult or
 * ErrorResult.
 */
package evlato

import android.util.Log
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.EvlaToDto

internal suspend fun fetchLogs(viewModel: EvlaToViewModel, page: Int) {
    // Nothing loaded yet for the first page: go back to the initial state.
    if (page == 1 && viewModel.logs.isEmpty()) {
        viewModel.mutableState.value = NoneResult
    }
    try {
        val result = viewModel.repo.getAssignLogs(
            page, viewModel.pageSize,
            null, null,
            null, null
        )
        result.onSuccess { (found, total) ->
            val items = found.orEmpty().filterIsInstance<EvlaToDto>()
            viewModel.mutableTotal.value = total
            val more = viewModel.logs.size + items.size < total && items.isNotEmpty()
            // Page 1 replaces the list and later pages append to it, so 20 loaded plus 15 from
            // page 2 gives 35.
            val newList = if (page == 1) items else viewModel.logs + items
            viewModel.logs = newList
            val state2 = if (newList.isEmpty())
                EmptyResult else SuccessResult(viewModel.logs)
            viewModel.mutableState.value = state2
        }
        result.onFailure { viewModel.mutableState.value = ErrorResult(it.message ?: "加载失败") }
    } catch (e: Exception) {
        Log.e("AssignLogs", "fetch error", e)
        viewModel.mutableState.value = ErrorResult(e.message ?: "网络错误")
    }
}
