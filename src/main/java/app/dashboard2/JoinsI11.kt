// Joins (I11): the workbench refresh that push events and the resume observer ask for is its full load.
package app.dashboard2

/** The workbench's loaders call the dashboard ViewModel by the name of the repository it is. */
typealias DashboardRepository = DashboardViewModel2

fun DashboardViewModel.refresh() = load()

/** A pushed message under the field names of the push collector (kind 4); the constructor of the same form stands in app.notification. */
fun MessageItem(id: Int, title: String, content: String, time: String, read: Boolean, category: String?, orderId: Int?, orderType: String?) =
    app.notification.MessageItem(id, title, content, time, read, category, orderId, orderType)

/** The workbench's load as one suspending step: LoadingIndicatorJob and RefreshStateJob wait for it. */
suspend fun AnalysisTab(viewModel: DashboardViewModel) {
    viewModel.fetchCallStats()
    viewModel.fetchLeaderboard()
    viewModel.fetchNotifications()
}

/** The messages body's names for the state's stats (its header) and its refreshing flag. */
val app.notification.MessagesUiState.header get() = stats
val app.notification.MessagesUiState.refreshing get() = isRefreshing
