// Joins for the customer analysis list (CustomerAnalysisLambda variant 1, CustomerAnalysisItems.kt): FinanceRenderers'
// kind 1 (the summary item), moved here unchanged as DashboardSummaryItem, the merge for it (the kind calls it); and
// SalesScreenLambda, in no file, written from the list's calls: kind 1 the customer funnel (a stage, or the count under it,
// opens that stage's customers), kind 2 the sales ranking.
package app.ui.sales

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.ai.analysis.invokeWith
import app.dashboard.AnalysisCard
import app.dashboard.CustomerListQueryUrl
import app.dashboard.DashboardUiState
import app.dashboard.DashboardViewModel
import app.dashboard2.DashboardSummary
import app.report.ui.FunnelChart
import com.brisatra.app.data.remote.api.CustomerAnalysisDto
import com.brisatra.app.data.remote.api.FunnelDto
import kotlin.jvm.internal.Lambda

/** FinanceRenderers for its kind 1, the customer analysis summary. */
@Suppress("UNCHECKED_CAST")
class DashboardSummaryItem(val source: Any?, val kind: Int, val payload: Any?) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = invokeWith(composer, changed) {
                DashboardSummary((payload as State<DashboardUiState>).value, source as DashboardViewModel)
    }
}

class SalesScreenLambda(val kind: Int, val first: Any?, val second: Any?, val third: Any?, val flag: Boolean) : Lambda<Unit>(3), Function3<LazyItemScope, Composer, Int, Unit> {
    constructor(funnel: FunnelDto, dto: CustomerAnalysisDto, queryUrl: CustomerListQueryUrl, kind: Int) : this(kind, funnel, dto, queryUrl, false)

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = invokeWith(composer, changed) {
        if (kind == 1) {
            val funnel = first as FunnelDto
            val openList = third as CustomerListQueryUrl
            FunnelChart(
                funnel, (second as CustomerAnalysisDto).stageDetail, "客户漏斗",
                { index -> funnel.items.getOrNull(index)?.let { openList(null, null, it.name, null, null, null) } }
            ) { stage -> openList(null, null, stage, null, null, null) }
        } else {
            AnalysisCard { SalesAnalysisLambda((first as CustomerAnalysisDto).salesAnalysis, flag, null) {}.invoke(currentComposer, 0) }
        }
    }
}
