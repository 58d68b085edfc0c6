/*
 * Deletes a measure task through the API and reports the outcome in the view model's shared
 * states. loadingState is true for the whole call, errorState ends with either the recycle-bin
 * notice or an error text, and savingState is set only on success. The deleteTask extension is the
 * entry point.
 */
package app.measure

import android.util.Log
import app.json.JsonObject

private class DeleteMeasureTaskTask(
    private val viewModel: MeasureViewModel,
    private val taskId: Int,
) {
    suspend operator fun invoke() {
        try {
            viewModel.loadingState.value = true
            viewModel.errorState.value = null

            val response = viewModel.measureApi.deleteTask(taskId)

            if (response.isSuccessful) {
                viewModel.errorState.value = "已移入回收站"
                // 标记删除成功
                viewModel.savingState.value = true
            } else {
                // The server's JSON "message" field is preferred; a missing body, unparsable JSON
                // or blank message falls back to the HTTP code, e.g. a 404 gives 删除失败(404).
                val errorBody = try { response.errorBody()?.string() } catch (e: Exception) { null }
                val errorMsg = try {
                    JsonObject(errorBody ?: "").getString("message", "")
                } catch (e: Exception) { "" }
                viewModel.errorState.value = errorMsg.ifBlank { "删除失败(${response.code()})" }
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Delete measure task error", e)
            val errorMsg = e.message ?: "网络错误"
            viewModel.errorState.value = errorMsg
        } finally {
            // Runs on every path, including exceptions, so the loading flag does not stay on.
            viewModel.loadingState.value = false
        }
    }
}

/** 删除任务 (TicketLoadAction's DeleteTaskAction): the task moves to the recycle bin. */
suspend fun MeasureViewModel.deleteTask(taskId: Int) = DeleteMeasureTaskTask(this, taskId)()
