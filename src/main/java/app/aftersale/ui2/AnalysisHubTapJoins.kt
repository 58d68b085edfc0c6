// ResultCallback's kinds 1 (a tab of the AI hub picked), 5 and 6 (a tap on a row of the AI hub's own analyses, and on one of its sales reports),
// 9 (a call type picked in the call log's bar, app.content.ContentLambda kind 21),
// moved unchanged so that they build while the merge's other kinds wait (ResultCallback, out, calls them; kind 1 reads the
// view model's MutableStateFlow as mutableState, where its state is the read-only view of it), and the merge
// under the name the hub's row cards build it by (app.ai.analysis.ReportItemContent), ViewActions, for these two kinds.
package app.aftersale.ui2

import androidx.lifecycle.viewModelScope
import app.ai.analysis.AiAnalysisTab
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.LoadSalesReportDetail
import app.ai.analysis.loadReportDetail
import calls.CallListUiState
import calls.CallListViewModel
import calls.FilterState
import com.brisatra.app.data.remote.api.MyAnalysisRow
import com.brisatra.app.data.remote.api.SalesReportRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch as launchJob

internal class ViewActions(val target: Any?, val kind: Int, val arg: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 5) openOwnAnalysis(target, arg) else openSalesReport(target, arg)
    }
}

/** ResultCallback's kind 1: the hub's tab [arg] picked (the hub's tab row, app.ui.sales.WorkbenchContent, runs it). */
internal fun selectAnalysisTab(target: Any?, arg: Any?): Any {
                val value = target as AiAnalysisViewModel
                val value2 = arg as AiAnalysisTab

                var flow: MutableStateFlow<AiAnalysisUiState>
                var current: Any?
                var old: AiAnalysisUiState
                // compareAndSet fails if another writer changed the state after it was read, so
                // the copy is rebuilt from the newest value until it succeeds.
                do {
                    flow = value.mutableState
                    current = flow.value
                    old = current as AiAnalysisUiState
                } while (!flow.compareAndSet(current, old.copy(tab = value2)))
                return Unit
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

/** ResultCallback's kind 9: the call log's call type [arg] picked; the list loads again from its first page. */
internal fun selectCallFilter(target: Any?, arg: Any?): Any {
                val value2 = target as CallListViewModel;
                val value = arg as FilterState
                // Choosing the filter already in place does nothing, so the first page is not
                // fetched again.
                if (value2.uiState.value.filter != value) {
                    var flow: MutableStateFlow<CallListUiState>
                    var current: Any
                    var updated: CallListUiState
                    do {
                        flow = value2.uiState
                        current = flow.value
                        val state = current as CallListUiState
                        updated = state.copy(filter = value)
                    } while (!flow.compareAndSet(current, updated))
                    value2.loadFirstPage()
                }
                return Unit;
}
