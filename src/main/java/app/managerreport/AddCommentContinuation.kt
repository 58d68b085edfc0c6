package app.managerreport

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.CommentBody
import kotlinx.coroutines.launch

/**
 * Add a comment. On success calls [reload] so the report and its comments
 * are fetched again.
 */
fun ManagerReportViewModel.addComment(content: String) {
    viewModelScope.launch {
        state.value = state.value.copy(sending = true, error = null)
        try {
            val r = api.addComment(reportId, CommentBody(content.trim()))
            // Success needs both an HTTP 2xx and a body code of 0. Anything else shows the
            // server's message, or a fallback when it has none.
            if (r.isSuccessful && r.body()?.code == 0) {
                reload()
            } else {
                state.value = state.value.copy(sending = false, error = r.body()?.message ?: "评论失败")
            }
        } catch (e: Exception) {
            state.value = state.value.copy(sending = false, error = "网络错误，请稍后重试")
        }
    }
}
