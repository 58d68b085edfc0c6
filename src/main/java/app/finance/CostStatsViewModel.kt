/*
 * Holds the cost statistics result, the selected period and the grouping key as state flows. It
 * fetches statistics from FinanceCostApi using the period's date range and the grouping key, then
 * maps the response into Loading, Success or Error. The screen writes the period and grouping
 * flows directly and then calls loadStats.
 */
package app.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.state.ResultState
import com.brisatra.app.data.remote.api.CostStatsDto
import com.brisatra.app.data.remote.api.FinanceCostApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 费用统计 ViewModel
 */
@HiltViewModel
class CostStatsViewModel @Inject constructor(private val costApi: FinanceCostApi) : ViewModel() {

    private val s = MutableStateFlow<ResultState<CostStatsDto>>(ResultState.Loading)
    val costStatsState: StateFlow<ResultState<CostStatsDto>> = s

    private val range = MutableStateFlow(DatePeriod.DEFAULT)
    val rangeState = range

    /**
     * Only the latest request is kept here so it can be cancelled when a new load starts.
     */
    private var loadJob: Job? = null

    private val groupBy = MutableStateFlow("sub_category")
    val groupByState = groupBy

    /** 加载费用统计 */
    fun loadStats() {
        // Cancelling the previous request first means only the newest period and grouping can
        // write the result.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Data that was already loaded stays on screen during a refresh. The state switches to
            // Loading only when nothing has loaded successfully yet.
            if (s.value !is ResultState.Success<*>) s.value = ResultState.Loading
            val (start, end) = range.value.toDateRange()
            try {
                val r = costApi.stats(
                    mapOf("start_date" to start, "end_date" to end, "group_by" to groupBy.value)
                )
                if (r.isSuccessful) {
                    // A successful HTTP response with a null body or null data is reported as an
                    // error with its status code, for example 200.
                    val d = r.body()?.data
                    if (d != null) {
                        s.value = ResultState.Success(d)
                    } else {
                        s.value = ResultState.Error("加载失败：${r.code()}")
                    }
                } else {
                    // A 403 response gets the permission message. Any other failure, for example
                    // 500, shows its status code.
                    val msg = if (r.code() == 403) "无「成本利润查看」权限" else "加载失败：${r.code()}"
                    s.value = ResultState.Error(msg)
                }
            } catch (e: CancellationException) {
                // Rethrowing here stops a request cancelled by a newer load from reporting itself
                // as a network error.
                throw e
            } catch (e: Exception) {
                s.value = ResultState.Error("网络错误：${e.message}")
            }
        }
    }
}
