package app.dashboard

import kotlinx.coroutines.flow.update

/** The customer analysis period under the name app/lambda/SwitchAction.kt (kind 4) gives it. */
typealias DashboardPeriod = AnalysisPeriod

/** SwitchAction's kind 4, the analysis period's change, moved here so that it builds while the merge's other kinds wait (README). */
internal fun switchAnalysisPeriod(first: Any?, second: Any?) {
    val viewModel = first as DashboardViewModel
    val period = second as DashboardPeriod
    // The period is stored before refresh so the refresh reads the new value.
    viewModel.uiState.update { it.copy(period = period) }
    viewModel.refresh()
}
