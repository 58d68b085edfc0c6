/*
 * Wraps one group report row as a no-argument click callback that either opens the row's report
 * detail or regenerates it. Which of the two it does depends only on the constructor used. Both
 * paths launch work in the view model's scope, so the callback returns at once.
 */
package app.ai.analysis

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.GroupReportRow
import kotlinx.coroutines.launch

class GroupReportRowAction : Function0<Unit> {

    val kind: Int
    val row: GroupReportRow
    val viewModel: AiAnalysisViewModel

    constructor(row: GroupReportRow, viewModel: AiAnalysisViewModel) {
        kind = 0
        this.row = row
        this.viewModel = viewModel
    }

    /**
     * Only the argument order separates this constructor from the one above it, so swapping row
     * and viewModel turns an open action into a regenerate action.
     */
    constructor(viewModel: AiAnalysisViewModel, row: GroupReportRow) {
        kind = 1
        this.viewModel = viewModel
        this.row = row
    }

    override fun invoke() {
        when (kind) {
            // 仅已完成的报告可以打开
            0 -> if (row.status == "done") {
                val id = row.id
                viewModel.viewModelScope.launch { viewModel.loadGroupReportDetail(id) }
            }
            else -> {
                val id = row.id
                // Unlike opening, regeneration has no status check and is launched for a row in
                // any status.
                viewModel.viewModelScope.launch {
                    viewModel.runTask("group-report") { viewModel.regenerateGroupReport(id) }
                }
            }
        }
    }
}
