package app.managerreport

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Delete a comment and call [reload] so the report and its comments are
 * fetched again.
 */
fun ManagerReportViewModel.deleteComment(id: Int) {
    viewModelScope.launch {
        try {
            val r = api.deleteComment(id)
            // Only the HTTP status decides success here; the body code is not checked. A failure
            // sets only error and leaves other state unchanged.
            if (r.isSuccessful) {
                reload()
            } else {
                state.value = state.value.copy(error = r.body()?.message ?: "删除失败")
            }
        } catch (e: Exception) {
            state.value = state.value.copy(error = "网络错误，请稍后重试")
        }
    }
}
