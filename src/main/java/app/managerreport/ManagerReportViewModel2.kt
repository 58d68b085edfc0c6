/*
 * Loads the report list and stats for a date range chosen by quick key and publishes the result as
 * one immutable state. applyRange sets the range synchronously, cancels any running load, then
 * fetches list and stats in a coroutine. It writes loading, data or error back by copy().
 * Construction starts with the current-week range.
 */
package app.managerreport

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ManagerReportApi
import java.time.LocalDate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ManagerReportViewModel2(private val api: ManagerReportApi) : ViewModel() {

    private val _state = MutableStateFlow(
        ManagerReportListUi(true, "week", LocalDate.now(), LocalDate.now(), emptyList(), null, null)
    )
    val state: StateFlow<ManagerReportListUi> = _state

    private var loadJob: Job? = null

    init {
        applyRange("week")
    }

    /** 按快捷区间计算起止日期，再加载列表与统计 */
    fun applyRange(key: String) {
        val today = LocalDate.now()
        // On a Wednesday, dayOfWeek.value is 3 and (3 + 6) % 7 = 2, so from is two days back, on
        // Monday; on a Sunday (7) it goes back 6. "7d" and the fallback count today in, giving 7
        // and 30 days, and any unknown key gets the 30-day range.
        val from = when (key) {
            "7d" -> today.minusDays(6)
            // 本周一起
            "week" -> today.minusDays(((today.dayOfWeek.value + 6) % 7).toLong())
            "month" -> today.withDayOfMonth(1)
            else -> today.minusDays(29)
        }
        _state.value = _state.value.copy(quick = key, from = from, to = today)
        // Cancelling the previous job keeps a slower, older request from overwriting the range
        // just chosen.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _state.value = _state.value.copy(loading = true, error = null)
            try {
                val current = _state.value
                val resp = api.list(current.from.toString(), current.to.toString())
                // 统计失败不影响列表展示
                val statsResp = runCatching {
                    api.stats(current.from.toString(), current.to.toString())
                }.getOrNull()
                // Checked after both requests, so a job cancelled while they ran writes no state.
                ensureActive()
                val data = resp.body()?.data
                if (resp.isSuccessful && data != null) {
                    _state.value = _state.value.copy(
                        loading = false,
                        list = data.list ?: emptyList(),
                        stats = statsResp?.body()?.data,
                    )
                } else {
                    _state.value = _state.value.copy(
                        loading = false,
                        error = resp.body()?.message ?: "加载失败",
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer applyRange is not reported as a network
                // error.
                throw e
            } catch (e: Exception) {
                Log.e("ManagerReport", "list error", e)
                _state.value = _state.value.copy(
                    loading = false,
                    error = "网络错误，请稍后重试",
                )
            }
        }
    }
}
