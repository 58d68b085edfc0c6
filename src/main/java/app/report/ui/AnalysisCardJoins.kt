// Joins: the customer analysis cards in the compiled form that app/dashboard/CustomerAnalysisSections.kt calls
// (list, selection by name, composer, changed): a selection hands on the chosen row's name.
package app.report.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.dp
import app.dashboard.SalesPanelContent
import app.report.style.ReportColors
import com.brisatra.app.data.remote.api.CustomerAnalysisKpi
import com.brisatra.app.data.remote.api.IntentLevelItem
import com.brisatra.app.data.remote.api.SourceItem
import com.brisatra.app.data.remote.api.StageDetailItem

@Suppress("UNCHECKED_CAST")
private fun compose(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit).invoke(composer, 1)

fun SourceBarChart(list: List<SourceItem>, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
    compose(composer, changed) { SourceBarChart(list) { onSelect(it.source) } }

fun CustomerKpiRow(kpi: CustomerAnalysisKpi?, onSelect: (String?, String?) -> Unit, composer: Composer, changed: Int) =
    compose(composer, changed) { CustomerKpiRow(kpi, onSelect) }

fun IntentLevelChart(levels: List<IntentLevelItem>, onSelect: (String) -> Unit, composer: Composer, changed: Int) =
    compose(composer, changed) { IntentLevelChart(levels) { index -> levels.getOrNull(index)?.let { onSelect(it.level) } } }

/** The stage detail card: SalesPanelContent's stage table (kind 0) on the analysis card's surface. */
fun StageList(stages: List<StageDetailItem>, onSelect: (String) -> Unit, composer: Composer, changed: Int) = compose(composer, changed) {
    Surface(shape = RoundedCornerShape(12.dp), color = ReportColors.CardBackground, border = BorderStroke(1.dp, ReportColors.CardBorder)) {
        SalesPanelContent(0, stages) { onSelect((it as StageDetailItem).name) }
    }
}
