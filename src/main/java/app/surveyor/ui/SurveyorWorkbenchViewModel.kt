/*
 * Loads the surveyor workbench data (statistics, this surveyor's measurement tasks and pending
 * order sheets) and publishes it as one ApiResult through state. A load starts in init and runs
 * again on each loadWorkbench call. Each run makes the three requests one after another in
 * viewModelScope. It then splits the tasks into today's and later ones by the date prefix of
 * scheduled_time. Unsuccessful responses fall back to empty or default data, so state becomes
 * Error only when an exception escapes.
 */
package app.surveyor.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.delegate.ApiResult
import app.location.UserSession
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.SurveyorStatsDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 测量师工作台视图模型 */
class SurveyorWorkbenchViewModel(
    private val dashboardApi: DashboardApi,
    private val measureApi: MeasureApi,
) : ViewModel() {

    private val _state = MutableStateFlow<ApiResult<WorkbenchData>>(ApiResult.None)
    val state: StateFlow<ApiResult<WorkbenchData>> = _state.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)

    init {
        loadWorkbench()
    }

    fun loadWorkbench() {
        viewModelScope.launch {
            // An earlier Success is left in place during a reload, so old data stays visible. Any
            // other state is reset to None first.
            if (_state.value !is ApiResult.Success) {
                _state.value = ApiResult.None
            }
            fetchWorkbench()
        }
    }

    private suspend fun fetchWorkbench() {
        try {
            // 加载统计数据和测量任务列表
            val statsDeferred = dashboardApi.getSurveyorStats()
            // A userId of zero or below is passed as null for surveyorId.
            val tasksDeferred = measureApi.getList(
                surveyorId = UserSession.userId.takeIf { it > 0 },
                pageSize = 50,
            )
            // 加载待处理订单图纸，失败时忽略
            val pendingSheetsDeferred = try {
                measureApi.getPendingOrderSheets()
            } catch (e: Exception) {
                null
            }

            // An unsuccessful response or a missing body gives a default SurveyorStatsDto.
            val stats = statsDeferred.takeIf { it.isSuccessful }?.body()?.data
                ?: SurveyorStatsDto()

            val allTasks = if (tasksDeferred.isSuccessful) {
                tasksDeferred.body()?.data?.data ?: emptyList()
            } else {
                emptyList()
            }

            val pendingSheets = if (pendingSheetsDeferred?.isSuccessful == true) {
                pendingSheetsDeferred.body()?.data ?: emptyList()
            } else {
                emptyList()
            }

            // 按日期筛选今日任务和之后的任务
            val todayTasks = allTasks.filter { task ->
                task.scheduled_time?.let {
                    // Today is formatted as yyyy-MM-dd in the default locale. A task belongs to
                    // today when its scheduled_time starts with that text.
                    it.isNotBlank() && it.startsWith(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date()))
                } ?: false
            }.sortedWith(compareBy { it.scheduled_time })

            // The first ten characters are compared as strings with today's key, which orders
            // correctly for zero-padded yyyy-MM-dd values. Strings shorter than ten characters are
            // dropped.
            val upcomingTasks = allTasks.filter { task ->
                task.scheduled_time?.let { st ->
                    st.isNotBlank() && st.length >= 10 &&
                        st.substring(0, 10) > SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
                } ?: false
            }.sortedWith(compareBy { it.scheduled_time })

            // Both lists are sorted ascending by the raw scheduled_time string.
            _state.value = ApiResult.Success(
                WorkbenchData(stats, todayTasks, upcomingTasks, pendingSheets),
            )
        } catch (e: Exception) {
            // The exception message is used when present, and a fixed fallback text otherwise.
            Log.e("SurveyApp", "Load surveyor workbench error", e)
            _state.value = ApiResult.Error(e.message ?: "加载失败")
        }
    }
}
