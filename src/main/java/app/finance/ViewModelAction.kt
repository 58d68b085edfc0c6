/*
 * Reload action for FinanceCostViewModel.
 */
package app.finance

import app.measure.l

/** 按 kind 分派的多组回调 */
class ViewModelAction(
    private val kind: Int,
    private val viewModel: FinanceCostViewModel,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Kind 0 first passes null to dateRangeState.l, then reloads; every other kind
                // only reloads.
                viewModel.dateRangeState.l(null)
                viewModel.loadData()
            }
            else -> viewModel.loadData()
        }
    }
}
