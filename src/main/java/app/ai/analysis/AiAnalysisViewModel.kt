/*
 * Keeps the AI analysis screen's UI state in one state flow and runs loading work on
 * viewModelScope. Setters write one filter field, then launch a report reload or a summary
 * refresh. Task classes receive the view model and write their results back through mutableState.
 * The companion maps preset names to yyyy-MM-dd date pairs.
 */
package app.ai.analysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.TokenStore
import com.brisatra.app.data.remote.api.AiAnalysisApi
import com.brisatra.app.data.remote.api.AiFiltersDto
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AiAnalysisViewModel(
    val api: AiAnalysisApi,
    val userPrefs: TokenStore,
) : ViewModel() {

    /**
     * Arguments are positional, so their order must match AiAnalysisUiState's constructor. Later
     * writes go through update, which applies each copy atomically and retries on conflict.
     */
    val mutableState = MutableStateFlow(
        AiAnalysisUiState(
            false, AnalysisTab.OVERVIEW, null, false, "all", null, emptyList(), 0, false, 7, null, null,
            null, emptyList(), emptyList(), false, emptyList(), 0, emptyList(), false, "week",
            emptyList(), false, null, null, null, false, null, null, null,
        )
    )
    val state = mutableState.asStateFlow()

    init {
        // 启动时加载筛选项
        viewModelScope.launch { initContinuation() }
    }

    internal suspend fun fetchFilters() {
        try {
            // body() is null on a non-2xx response, so an HTTP error leaves the state unchanged,
            // just as a caught exception does.
            val data: AiFiltersDto? = api.filters().body()?.data
            if (data != null) {
                mutableState.update { it.copy(salesOptions = salesOptions(data.sales), departments = data.departments) }
            }
        } catch (e: Exception) {
            // 加载失败时保留默认的空列表
        }
    }

    fun reloadReport() {
        viewModelScope.launch { ReloadReport(this@AiAnalysisViewModel)() }
    }

    fun refresh() {
        viewModelScope.launch { RefreshTask(this@AiAnalysisViewModel)() }
    }

    fun refreshSummary() {
        viewModelScope.launch { RefreshSummary(this@AiAnalysisViewModel)() }
    }

    fun loadDetail(id: Int) {
        viewModelScope.launch { LoadDetail(this@AiAnalysisViewModel, id)() }
    }

    /**
     * State is written before the launch, so the reload sees the new filter.
     */
    fun setStatus(status: String?) {
        mutableState.update { it.copy(analyzed = status) }
        reloadReport()
    }

    fun setPreset(p: String) {
        mutableState.update { it.copy(ovPreset = p) }
        refreshSummary()
    }

    fun setDepartment(departmentId: Int?) {
        // Null clears the department. Otherwise the entry at that list position is used, and an
        // out-of-range position also gives null.
        mutableState.update { it.copy(department = departmentId?.let { id -> it.departments.getOrNull(id) }) }
        refreshSummary()
    }

    fun setSales(salesId: Int?) {
        mutableState.update { it.copy(salesId = salesId) }
        reloadReport()
    }

    companion object {
        /**
         * Subtracting via DAY_OF_YEAR carries across month and year boundaries, and daysAgo(0)
         * equals today().
         */
        fun daysAgo(days: Int): String {
            val instance = Calendar.getInstance()
            instance.add(Calendar.DAY_OF_YEAR, -days)
            return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(instance.time)
        }

        // 将预设名换算为起止日期，未知预设返回 (null, null)
        fun presetRange(preset: String): Pair<String?, String?> {
            val instance = Calendar.getInstance()
            // Making Monday the first weekday makes set(DAY_OF_WEEK, MONDAY) pick the Monday on or
            // before today, even when today is Sunday.
            instance.firstDayOfWeek = Calendar.MONDAY
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            // d14 runs from 13 days ago through today, which is 14 days inclusive.
            when (preset) {
                "lastweek" -> {
                    // Example: on a Wednesday this is the Monday two days back. Minus 7 gives nine
                    // days back, and plus 6 gives the Sunday three days back.
                    instance.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    instance.add(Calendar.DAY_OF_YEAR, -7)
                    val start = format.format(instance.time)
                    instance.add(Calendar.DAY_OF_YEAR, 6)
                    return start to format.format(instance.time)
                }
                "d14" -> return daysAgo(13) to today()
                "week" -> {
                    instance.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)
                    return format.format(instance.time) to today()
                }
                "month" -> {
                    instance.set(Calendar.DAY_OF_MONTH, 1)
                    return format.format(instance.time) to today()
                }
                "lastmonth" -> {
                    // Day 1 is set first so stepping back a month never clamps. getActualMaximum
                    // then gives that month's last day, e.g. 28 or 29 for February.
                    instance.set(Calendar.DAY_OF_MONTH, 1)
                    instance.add(Calendar.MONTH, -1)
                    val start = format.format(instance.time)
                    instance.set(Calendar.DAY_OF_MONTH, instance.getActualMaximum(Calendar.DAY_OF_MONTH))
                    return start to format.format(instance.time)
                }
            }
            return null to null
        }

        fun today(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }
}
