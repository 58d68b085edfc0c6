package app.ai.analysis

import com.brisatra.app.data.remote.api.AiSalesOption
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.SalesReportRow
import kotlinx.coroutines.flow.update

/** The hub's tabs, with their labels: overview, calls, group reports, sales reports (managers) and the sales' own analyses. */
enum class AnalysisTab(val label: String) { OVERVIEW("总览"), CALLS("通话"), GROUP("客群报告"), REPORT("销售报告"), MY("我的分析") }

typealias AiAnalysisTab = AnalysisTab

/** A sales option as the filters hold it (id, name and department): the pickers read it as the AiSalesOption it is. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias Tri<A, B, C> = AiSalesOption

typealias SalesReportMy = MyAnalysisRow

typealias SalesReportDaily = SalesReportRow

/** The filters' sales people as the state's options. */
fun salesOptions(sales: List<AiSalesOption>): List<Tri<Int, String, String>> = sales

/** The calls list under the current filters (days back, sales, department, analysed). */
typealias ReloadReport = LoadCallListAction

fun todayDate(): String = AiAnalysisViewModel.today()

fun daysAgoDate(days: Int): String = AiAnalysisViewModel.daysAgo(days)

/** The overview for the chosen period and sales person: GET ai-analysis/overview. */
class RefreshSummary(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(overviewLoading = true) }
        try {
            val state = viewModel.mutableState.value
            val (start, end) = AiAnalysisViewModel.presetRange(state.ovPreset)
            val res = viewModel.api.overview(state.ovSalesId, start, end)
            val data = res.body()?.data
            viewModel.mutableState.update {
                if (res.isSuccessful && data != null) it.copy(overviewLoading = false, overview = data)
                else it.copy(overviewLoading = false, error = "加载失败(${res.message()})")
            }
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(overviewLoading = false, error = e.message ?: "网络异常") }
        }
    }
}

/** Pull to refresh: the overview, then the calls list. */
class RefreshTask(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke() {
        RefreshSummary(viewModel)()
        ReloadReport(viewModel)()
    }
}

/** One call's analysis, shown over the hub: GET ai-analysis/call/{id}. */
class LoadDetail(private val viewModel: AiAnalysisViewModel, private val id: Int) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(detailLoading = true) }
        try {
            val res = viewModel.api.callDetail(id)
            val data = res.body()?.data
            viewModel.mutableState.update {
                if (res.isSuccessful && data != null) it.copy(detailLoading = false, callDetail = data)
                else it.copy(detailLoading = false, message = res.body()?.message ?: "加载失败(${res.message()})")
            }
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(detailLoading = false, message = e.message ?: "网络异常") }
        }
    }
}
