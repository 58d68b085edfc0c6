/*
 * Posts a trimmed comment for a report, setting commentSending around the call, then either
 * refreshes the report or puts an error into the UI state.
 */
package app.dailyreport

import android.util.Log
import com.brisatra.app.data.remote.api.CommentBody

suspend fun CommentSubmitter(vm: DailyReportViewModel2, reportId: Int, comment: String) {
    vm._uiState.value = vm._uiState.value.copy(commentSending = true)
    try {
        val r = vm.api.addComment(reportId, CommentBody(comment.trim()))
        // Success needs both an HTTP success and a body code of 0; otherwise the server message is
        // shown, with a fixed fallback.
        if (r.isSuccessful && r.body()?.code == 0) vm.refreshDetail(reportId)
        else vm._uiState.value = vm._uiState.value.copy(error = r.body()?.message ?: "评论失败")
    } catch (e: Exception) { Log.e("TeamDailyReport", "comment error", e)
        vm._uiState.value = vm._uiState.value.copy(error = "网络错误")
    } finally {
        vm._uiState.value = vm._uiState.value.copy(commentSending = false)
    }
}
