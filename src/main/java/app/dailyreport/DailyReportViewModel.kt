/*
 * Holds the history screen's state and fills it from DailyReportApi. loadHistory fetches one month
 * of the user's own reports into list, openReport fetches one report's detail, and closeReport
 * clears it. Each load marks the state before its request, then drops a reply if the user has
 * moved on: a month reply is checked against the current month, and a detail reply against a
 * request counter.
 */
package app.dailyreport

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.DailyReportApi
import com.brisatra.app.data.remote.api.DailyReportDetailDto
import com.brisatra.app.data.remote.api.MyHistoryItemDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.time.YearMonth

/** 我的日报历史 (route "daily-report-history"): one month of the user's own reports, and one report opened in full. */
data class ReportHistoryUiState(
    val month: YearMonth = YearMonth.now(),
    val loading: Boolean = false,
    val list: List<MyHistoryItemDto> = emptyList(),
    val error: String? = null,
    val detail: DailyReportDetailDto? = null,
    val detailLoading: Boolean = false,
)

/** The daily report history: loadHistory steps month by month (MonthNavigationAction), openReport loads one report. */
class DailyReportViewModel(val api: DailyReportApi) : ViewModel() {
    /**
     * The single state holder; every update replaces the whole value through copy.
     */
    val uiState = MutableStateFlow(ReportHistoryUiState())

    init {
        // The current month starts loading as soon as the view model is created.
        loadHistory(YearMonth.now())
    }

    fun loadHistory(month: YearMonth) {
        // The month is shown at once; a failed load keeps the earlier list.
        uiState.value = uiState.value.copy(month = month, loading = true, error = null)
        viewModelScope.launch {
            try {
                val r = api.myHistory(month.toString())
                val data = r.body()?.data
                // A reply for a month already left is dropped. For example, load March, then
                // April; when March's reply arrives the month is April, so it returns without
                // touching the list.
                if (uiState.value.month != month) return@launch
                uiState.value = if (r.isSuccessful && data != null) {
                    // A successful response with a null list shows as an empty list.
                    uiState.value.copy(loading = false, list = data.list ?: emptyList())
                } else {
                    // The server's message is used when present, otherwise a generic failure text.
                    uiState.value.copy(loading = false, error = r.body()?.message ?: "加载失败")
                }
            } catch (e: Exception) {
                // Any exception from the request or body ends here and shows as the network error
                // text, unless the month has changed.
                Log.e("DailyReport", "history error", e)
                if (uiState.value.month != month) return@launch
                uiState.value = uiState.value.copy(loading = false, error = "网络错误，请稍后重试")
            }
        }
    }

    /**
     * Counts detail requests; only the reply to the latest one is applied.
     */
    private var detailRequest = 0

    fun openReport(id: Int) {
        // Incrementing before the launch makes every earlier request stale at once.
        val request = ++detailRequest
        // The old detail is cleared immediately, so the sheet never shows the previous report
        // while the new one loads.
        uiState.value = uiState.value.copy(detail = null, detailLoading = true, error = null)
        viewModelScope.launch {
            try {
                val r = api.detail(id)
                val data = r.body()?.data
                if (request != detailRequest) return@launch
                uiState.value = if (r.isSuccessful && data != null) {
                    uiState.value.copy(detail = data, detailLoading = false)
                } else {
                    uiState.value.copy(detailLoading = false, error = r.body()?.message ?: "加载详情失败")
                }
            } catch (e: Exception) {
                Log.e("DailyReport", "detail error", e)
                if (request != detailRequest) return@launch
                uiState.value = uiState.value.copy(detailLoading = false, error = "网络错误")
            }
        }
    }

    fun closeReport() {
        // Bumping the counter makes any reply still in flight stale, so a late result cannot
        // reopen a closed report.
        detailRequest++
        uiState.value = uiState.value.copy(detail = null, detailLoading = false)
    }
}
