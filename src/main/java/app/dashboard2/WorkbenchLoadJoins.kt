// Joins: the workbench refresh that push events and the resume observer ask for is its full load.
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

/** The figures under LoadDashboardStats' names, in the order of DashboardStats' fields (the last parameter only keeps its signature apart from the constructor's). */
internal fun DashboardStats(
    totalCustomers: Int, totalReports: Int, salesAmount: Double, recoveredAmount: Double, followedCustomers: Int, measuredCustomers: Int,
    reportedCustomers: Int, conversionCount: Int, newCustomers: Int, recycledCustomers: Int, rangeStart: String?, rangeEnd: String?, named: Unit = Unit
) = DashboardStats(
    customerCount = totalCustomers, reportCount = totalReports, totalAmount = salesAmount, paidAmount = recoveredAmount,
    totalCustomers = followedCustomers, measuredCount = measuredCustomers, reportedCount = reportedCustomers, closedCount = conversionCount,
    newCustomerCount = newCustomers, followedCount = recycledCustomers, rangeStart = rangeStart, rangeEnd = rangeEnd
)

/** The stats' date range as the card links (ReportNavigationLambda) read it. */
val DashboardStats.start: String? get() = rangeStart
val DashboardStats.end: String? get() = rangeEnd

/** The workbench under LoadDashboardAll's names, in the order of SalesWorkbench's fields (the last parameter only keeps its signature apart from the constructor's). */
internal fun SalesWorkbench(
    todayReminders: List<com.brisatra.app.data.remote.api.CustomerListDto>, overdueReminders: List<com.brisatra.app.data.remote.api.CustomerListDto>,
    target: com.brisatra.app.data.remote.api.TargetDto?, currentAmount: Double, rankingPosition: Int, rankingTotal: Int,
    pendingSalesConfirms: List<com.brisatra.app.data.remote.api.SalesSheetListDto>, named: Unit = Unit
) = SalesWorkbench(
    todayFollowUps = todayReminders, overdueCustomers = overdueReminders, monthlyTarget = target, currentAmount = currentAmount,
    myRank = rankingPosition, totalRank = rankingTotal, pendingSheets = pendingSalesConfirms
)

/** The frame's retry (ReportScreenContent): kind 0 of the workbench's view-model action refreshes. */
typealias DashboardViewModelAction = ViewModelActionLambda

/** The first-load flag as the resume effect casts it (SwitchLambda1 kind 2 names it without its type argument). */
typealias FirstLoadFlag = androidx.compose.runtime.MutableState<Boolean>

/** The title InitialLoadJob reads from the user's data store: the stored real name (SearchDebounceMapper kind 5). */
fun kotlinx.coroutines.flow.Flow<androidx.datastore.preferences.core.Preferences>.mapNotBlank(): kotlinx.coroutines.flow.Flow<String?> =
    app.challenge.SearchDebounceMapper(this, 5)

/** The report entries as their restart (StateToggleContent) draws them again: [DashboardComponents.DashboardMenu]. */
@androidx.compose.runtime.Composable
fun DashboardMenu(navigator: app.nav.NavigationController, isManager: Boolean, isAdmin: Boolean) =
    DashboardComponents.DashboardMenu(navigator, isManager, isAdmin, androidx.compose.runtime.currentComposer, 0)

/** Read by SalesUserRoleLambda kind 0 before the role mapping it inlines (app.challenge.roleLabel's) and not used: the compiled facade's class load. */
object RoleNames {
    val knownRoles: Any get() = this
}
