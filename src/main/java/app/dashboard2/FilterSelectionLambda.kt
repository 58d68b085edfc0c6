/*
 * Routes one filter pick to the view model. Branch 0 casts it to a scope, branch 1 to a user id,
 * and any other branch to a date range.
 */
package app.dashboard2

import app.challenge.ComposeOwner

class FilterSelectionLambda(
    private val viewModel: DashboardViewModel,
    private val branch: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> viewModel.onScopeChange(p1 as ComposeOwner)
            1 -> viewModel.onSelectedUserIdChange((p1 as Number).toInt())
            else -> viewModel.onPeriodChange(p1 as DateRangeType)
        }
    }
}
