package app.dashboard

import app.camera.NoneResult
import app.camera.OptionalValue
import com.brisatra.app.data.remote.api.CustomerAnalysisDto
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.TagGroupDto

/** The customer analysis period; code is the `period` query value. */
enum class AnalysisPeriod(val label: String, val code: String) {
    TODAY("今日", "today"),
    WEEK("本周", "week"),
    MONTH("本月", "month")
}

/** What the customer analysis list groups by (CustomerAnalysisLambda variant 1): the funnel and stages, or the selected tag group. */
enum class DashboardGrouping(val label: String) {
    STAGE("按阶段"),
    TAG("按标签")
}

/** State of the customer analysis page (DashboardViewModel). */
data class DashboardUiState(
    val isManager: Boolean = false,
    val salesList: List<SalesUserDto> = emptyList(),
    val tagGroups: List<TagGroupDto> = emptyList(),
    val selectedTagGroupId: Int? = null,
    val period: AnalysisPeriod = AnalysisPeriod.MONTH,
    val grouping: DashboardGrouping = DashboardGrouping.STAGE,
    val analysis: OptionalValue<CustomerAnalysisDto> = NoneResult,
    val loadingCustomer: Boolean = false
) {
    /** The pull-to-refresh indicator shows while the analysis reloads. */
    val isRefreshing: Boolean get() = loadingCustomer
}
