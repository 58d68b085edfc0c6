/*
 * Keeps the team daily report screen state in one MutableStateFlow and runs each load, comment and
 * mode action as a coroutine in viewModelScope. The work itself runs in top-level functions that
 * take this view model and write _uiState directly, which is why the flow is internal. Every
 * change is a copy of the current value.
 */
package app.dailyreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.TokenStore
import com.brisatra.app.data.remote.api.DailyReportApi
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DailyReportViewModel2(
    val api: DailyReportApi,
    val prefs: TokenStore,
) : ViewModel() {
    /**
     * The state is built positionally, so the argument order must match TeamDailyReportState's
     * constructor; the week bounds are computed once for each end.
     */
    internal val _uiState = MutableStateFlow(
        TeamDailyReportState(
            "day", true, LocalDate.now(), null, null,
            DateRange.WEEK,
            DateRange.WEEK.bounds().first,
            DateRange.WEEK.bounds().second,
            false, null, null, false, emptyList(), null, false, false, 0,
        )
    )
    /**
     * Both uiStateRef and uiState return the same mutable flow, so any holder can write state, not
     * just read it.
     */
    val uiStateRef: MutableStateFlow<TeamDailyReportState> = _uiState
    val uiState: MutableStateFlow<TeamDailyReportState> get() = _uiState

    fun loadDay(date: LocalDate) {
        viewModelScope.launch { loadTeamReportJob(this@DailyReportViewModel2, date) }
    }

    fun loadRange(from: LocalDate, to: LocalDate) {
        viewModelScope.launch { loadTeamRangeJob(this@DailyReportViewModel2, from, to) }
    }

    /**
     * Clears error and detail and sets detailLoading before the detail load starts.
     */
    fun deleteReport(id: Int) { _uiState.value = _uiState.value.copy(error = null, detail = null, detailLoading = true)
        viewModelScope.launch { loadReportDetailJob(this@DailyReportViewModel2, id) }
    }

    // 重新拉取详情，并按当前模式刷新列表
    fun refreshDetail(id: Int) {
        viewModelScope.launch { val r = try { api.detail(id) } catch (e: Exception) { return@launch }
            try { if (r.isSuccessful) r.body()?.data?.let { _uiState.value = _uiState.value.copy(detail = r.body()!!.data) } } catch (e: Exception) { }
        }
        // The list reload starts at once, without waiting for the detail fetch above; the mode
        // decides between range bounds and the single date.
        val s = _uiState.value
        if (s.mode == "range") loadRange(s.rangeFrom, s.rangeTo) else loadDay(s.date)
    }

    fun addComment(reportId: Int, comment: String) {
        viewModelScope.launch { CommentSubmitter(this@DailyReportViewModel2, reportId, comment) }
    }

    fun deleteComment(commentId: Int, reportId: Int) {
        viewModelScope.launch { deleteCommentJob(this@DailyReportViewModel2, commentId, reportId) }
    }

    /**
     * Switching to "range" reloads at once; any other mode only updates the mode field.
     */
    fun setMode(mode: String) { _uiState.value = _uiState.value.copy(mode = mode)
        if (mode == "range") loadRange(_uiState.value.rangeFrom, _uiState.value.rangeTo)
    }
}
