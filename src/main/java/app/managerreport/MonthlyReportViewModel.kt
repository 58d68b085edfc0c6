/*
 * Loads the current user's report history for one month and publishes loading, list and error as a
 * single state flow. Each load reads the month already in state and passes YearMonth's year-month
 * text to myHistory. It replaces the list on success or sets an error on failure. Construction
 * loads immediately.
 */
package app.managerreport

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ManagerReportApi
import java.time.YearMonth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MonthlyReportViewModel(internal val api: ManagerReportApi) : ViewModel() {

    internal val _state = MutableStateFlow(ManagerReportHistoryUi(true, YearMonth.now(), emptyList(), null))
    val state: StateFlow<ManagerReportHistoryUi> = _state
    /**
     * Returns the same MutableStateFlow as _state, which gives code in this module write access.
     */
    internal val uiState get() = _state

    init {
        load()
    }

    /** 重新加载所选月份 */
    fun refresh() = load()

    /** 加载所选月份的报告列表 */
    fun load() {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null)
            try {
                val m = _state.value.month
                val resp = api.myHistory(m.toString())
                // Success needs both an HTTP success and a non-null list; a null list falls into
                // the error branch with the server message or a default.
                if (resp.isSuccessful && resp.body()?.data?.list != null) {
                    val list = resp.body()?.data?.list ?: emptyList()
                    _state.value = _state.value.copy(
                        loading = false,
                        list = list,
                    )
                } else {
                    _state.value = _state.value.copy(
                        loading = false,
                        error = resp.body()?.message ?: "加载失败",
                    )
                }
            } catch (e: Exception) {
                Log.e("MonthlyReport", "load error", e)
                _state.value = _state.value.copy(
                    loading = false,
                    error = "网络错误，请稍后重试",
                )
            }
        }
    }
}
