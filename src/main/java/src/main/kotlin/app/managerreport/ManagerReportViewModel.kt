/*
 * Keeps the report detail screen state in one MutableStateFlow, reachable as both state and
 * uiState, which helpers such as bizDetailLoad also write. loadDetail fetches the detail in
 * viewModelScope, while dismiss only clears the drill.
 */
package app.managerreport

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ManagerReportApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ManagerReportViewModel(
    val api: ManagerReportApi,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * A missing reportId argument falls back to 0, and that 0 is still sent to the API.
     */
    val reportId: Int = savedStateHandle.get<Int>("reportId") ?: 0

    val state = MutableStateFlow(ManagerReportDetailUi())
    /**
     * Same object as state, not a read-only view.
     */
    val uiState = state

    /** Closes the open drill-down (DismissCoroutine). */
    fun dismiss() {
        state.value = state.value.copy(drill = null)
    }

    /** 重新加载报告及其评论 */
    fun reload() = loadDetail()

    fun loadDetail() {
        viewModelScope.launch {
            state.value = state.value.copy(loading = true, error = null)
            try {
                val response = api.detail(reportId)
                val data = response.body()?.data
                if (response.isSuccessful && data != null) {
                    // A whole new state is built here, so any open drill or earlier error is
                    // dropped.
                    state.value = ManagerReportDetailUi(loading = false, detail = data)
                } else {
                    state.value = state.value.copy(loading = false, error = response.body()?.message ?: "加载失败")
                }
            } catch (e: Exception) {
                Log.e("ManagerReport", "detail error", e)
                state.value = state.value.copy(loading = false, error = "网络错误，请稍后重试")
            }
        }
    }
}
