/*
 * Holds one immutable snapshot of the AI analysis screen: overview figures, the analyzed call list
 * with its filters, group and daily reports, open detail records, and one-shot messages. Every
 * field has a default, so the no-argument constructor gives the initial state, and changes are
 * made by copy. The getters in the body derive nothing new; they re-expose fields under other
 * names.
 */
package app.ai.analysis

import com.brisatra.app.data.remote.api.AiCallAnalysisDetail
import com.brisatra.app.data.remote.api.AiCallRow
import com.brisatra.app.data.remote.api.AiOverviewDto
import com.brisatra.app.data.remote.api.GroupReportDetail
import com.brisatra.app.data.remote.api.GroupReportRow
import com.brisatra.app.data.remote.api.SalesReportDetail

data class AiAnalysisUiState(
    val isManager: Boolean = false,
    val tab: AiAnalysisTab = AiAnalysisTab.OVERVIEW,
    val overview: AiOverviewDto? = null,
    val overviewLoading: Boolean = false, val ovPreset: String = "week", val ovSalesId: Int? = null,
    val calls: List<AiCallRow> = emptyList(), val callsTotal: Int = 0, val callsLoading: Boolean = false,
    val days: Int = 7, val salesId: Int? = null, val department: String? = null, val analyzed: String? = null,
    val salesOptions: List<Tri<Int,String,String>> = emptyList(), val departments: List<String> = emptyList(),
    val analyzing: Boolean = false,
    val myList: List<SalesReportMy> = emptyList(), val myTotal: Int = 0,
    val groupRows: List<GroupReportRow> = emptyList(), val groupLoading: Boolean = false, val groupPreset: String = "week",
    val reportRows: List<SalesReportDaily> = emptyList(), val reportLoading: Boolean = false,
    val callDetail: AiCallAnalysisDetail? = null, val groupDetail: GroupReportDetail? = null,
    val reportDetail: SalesReportDetail? = null, val detailLoading: Boolean = false, val shareUrl: String? = null,
    val message: String? = null, val error: String? = null,
    val reportInfo: String? = null, val selectedPreset: String? = null,
) {
    /** The hub's names for the values above. */
    val selectedTab: AnalysisTab get() = tab
    val showTeamTabs: Boolean get() = isManager
    val isLoading: Boolean get() = callsLoading
    val isReportLoading: Boolean get() = reportLoading
    /**
     * Tracks only the overview request; call and report loading use their own flags.
     */
    val loading: Boolean get() = overviewLoading
    val analysisResults: List<SalesReportMy> get() = myList

    /** The keys of the hub's effects: the message and the error (shown in the snackbar), and the share link (copied). */
    val stateA: String? get() = message ?: reportInfo
    val stateB: String? get() = error
    val stateC: String? get() = shareUrl
}
