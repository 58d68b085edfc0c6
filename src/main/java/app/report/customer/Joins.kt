// Joins: the customer analysis page's view model and state are the DI's app.dashboard.DashboardViewModel and its DashboardUiState.
package app.report.customer

typealias ClientAnalysisViewModel = app.dashboard.DashboardViewModel

typealias ClientAnalysisUiState = app.dashboard.DashboardUiState
