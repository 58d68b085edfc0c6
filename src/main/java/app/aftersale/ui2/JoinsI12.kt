// I12: ResultCallback's kinds 5 and 6 (a tap on a row of the AI hub's own analyses, and on one of its sales reports),
// moved unchanged so that they build while the merge's other kinds wait (ResultCallback, out, calls them), and the merge
// under the name the hub's row cards build it by (app.ai.analysis.ReportItemContent), ViewActions, for these two kinds.
package app.aftersale.ui2

import androidx.lifecycle.viewModelScope
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.LoadSalesReportDetail
import app.ai.analysis.loadReportDetail
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.SalesReportRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchJob

internal class ViewActions(val target: Any?, val kind: Int, val arg: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 5) openOwnAnalysis(target, arg) else openSalesReport(target, arg)
    }
}

/** ResultCallback's kind 5: the analysis of a row of the sales' own analyses. */
internal fun openOwnAnalysis(target: Any?, arg: Any?): Any {
                val value = (arg as MyAnalysisRow).id
                (target as AiAnalysisViewModel).loadReportDetail(value)
                return Unit
}

/** ResultCallback's kind 6: a sales report's detail. */
internal fun openSalesReport(target: Any?, arg: Any?): Any {
                // Only rows with status "done" load detail; taps on any other row do nothing.
                if ((target as SalesReportRow).status == "done") {
                    val value = arg as AiAnalysisViewModel
                    value.viewModelScope.launch(block = LoadSalesReportDetail(value, target.id))
                }
                return Unit
}

/** The launch of a sales report's detail load as kind 6 hands it over (the load is a class with a suspending invoke). */
private fun CoroutineScope.launch(block: LoadSalesReportDetail): Job = launchJob { block() }
