// Joins: the customer analysis summary that FinanceRenderers kind 1 draws, in no file: the page's summary card.
package app.dashboard2

import androidx.compose.runtime.Composable
import app.report.ui.ClientAnalysisSummaryCard

@Composable
fun DashboardSummary(state: app.dashboard.DashboardUiState, viewModel: app.dashboard.DashboardViewModel) = ClientAnalysisSummaryCard(state, viewModel)
