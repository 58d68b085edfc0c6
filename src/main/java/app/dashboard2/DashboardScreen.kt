/*
 * Builds the sales dashboard page. DashboardScreen gives the nav controller and view model to
 * DashboardComponents.DashboardScreen with zero change flags. DashboardPage turns the view model's
 * flows into state, runs a one-time first load plus a resume observer that share the isFirstLoad
 * flag, and lays out one scrolling column: period chips, scope chips and a member dropdown for
 * manager roles, the sales figures with their links, the workbench to-dos, call stats, the
 * leaderboard, notifications and the report entries. Choosing the custom period opens
 * CustomRangeDialog, which takes a start date and then an end date through pickCustomRange and
 * hands both to onCustomRange.
 */
package app.dashboard2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.challenge.ComposeOwner
import app.challenge.SalesUserDropdown
import app.challenge.label
import app.ui.sales.SalesScope

/** The sales staff's home (route "dashboard"): period and scope, the sales figures with their links, call stats, the leaderboard and the latest notifications. */
@Composable
@NonRestartableComposable
fun DashboardScreen(navController: NavController, viewModel: DashboardViewModel2 = hiltViewModel()) =
    DashboardComponents.DashboardScreen(navController, viewModel, currentComposer, 0)

/** The dashboard's page, drawn by [DashboardComponents.DashboardScreen] in its restart group (not restartable itself). */
@Composable
@NonRestartableComposable
fun DashboardPage(navController: NavController, viewModel: DashboardViewModel2) {
    // Each flow becomes a Compose state, so an emission from any of them recomposes the whole
    // page.
    val period by viewModel.periodFlow.collectAsState()
    val scope by viewModel.scopeFlow.collectAsState()
    val callStats by viewModel.callStatsFlow.collectAsState()
    val leaderboard by viewModel.leaderboardFlow.collectAsState()
    val notifications by viewModel.notificationsFlow.collectAsState()
    // The unread count in the messages header comes from preferredScopeSource.
    val unread by viewModel.preferredScopeSource.collectAsState()
    val loadState by viewModel.loadStateSource.collectAsState()
    val selectedUserId by viewModel.selectedUserIdFlow.collectAsState()
    val workbench by viewModel.workbenchSource.collectAsState()
    val customStart by viewModel.customStartFlow.collectAsState()
    val customEnd by viewModel.customEndFlow.collectAsState()
    // The custom range dialog is shown while this is true. Dismissing it and completing it both
    // set it back to false.
    val pickingRange = remember { mutableStateOf(false) }
    // On completion the dialog is closed first, and then the view model gets both dates through
    // onCustomRange.
    if (pickingRange.value) CustomRangeDialog({ pickingRange.value = false }) { start, end -> pickingRange.value = false; viewModel.onCustomRange(start, end) }
    // The links' scope and member (ReportNavigationLambda) follow the workbench's scope.
    val salesScope = remember { mutableStateOf(SalesScope.MINE) }
    // remember keeps only the holder objects that ReportNavigationLambda receives. Their values
    // are overwritten on every composition from the collected scope and selected user.
    val memberId = remember { mutableStateOf(0) }
    // The workbench scope maps to the report links' scope: TEAM to VIEWABLE, MYSELF to MINE,
    // SPECIFIC to SPECIFIC.
    salesScope.value = when (scope) { ComposeOwner.TEAM -> SalesScope.VIEWABLE; ComposeOwner.MYSELF -> SalesScope.MINE; ComposeOwner.SPECIFIC -> SalesScope.SPECIFIC }
    memberId.value = selectedUserId
    // The first load (InitialLoadJob: the cached title, the user whom the leaderboard marks, then the refresh) and a refresh on each later resume (SwitchLambda1 kind 2).
    val context = LocalContext.current
    val name = remember { mutableStateOf("") }
    val title = remember { mutableStateOf("") }
    // Shared by the first load and the resume observer, so the observer can tell whether the first
    // load has finished.
    val isFirstLoad = remember { mutableStateOf(true) }
    // Keyed on Unit, so it starts once each time the page enters composition and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) { InitialLoadJob(context, viewModel, name, title, isFirstLoad) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner: a new owner disposes the old observer and registers a new one.
    // The cast is needed because observeDashboardResume returns Any.
    DisposableEffect(lifecycleOwner) { observeDashboardResume(this, lifecycleOwner, viewModel, isFirstLoad) as DisposableEffectResult }
    // The padding sits inside the scroll modifier, so it scrolls with the content instead of
    // staying fixed around it.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("工作台", style = MaterialTheme.typography.titleLarge)
        // The subtitle line is left out while the title is blank, for example before the first
        // load has filled it.
        if (title.value.isNotBlank()) Text(title.value)
        run {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DateRangeType.entries.forEach { range ->
                    val custom = range == DateRangeType.CUSTOM
                    // Every chip except the custom one selects its range directly through
                    // FilterSelectionLambda kind 2. The custom chip only opens the dialog, and its
                    // label shows the start and end dates only while the custom range is the
                    // current period.
                    FilterChip(selected = period == range, onClick = { if (custom) pickingRange.value = true else FilterSelectionLambda(viewModel, 2)(range) },
                        label = { Text(if (custom && period == range) "$customStart ~ $customEnd" else range.label) })
                }
            }
        }
        if (managerRoles.contains(app.location.UserSession.role)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each scope chip wraps FilterSelectionLambda kind 0 in ItemClickAction, together
                // with the scope it selects.
                FilterChip(selected = scope == ComposeOwner.MYSELF, onClick = ItemClickAction(FilterSelectionLambda(viewModel, 0), ComposeOwner.MYSELF, 0), label = { Text("我的") })
                FilterChip(selected = scope == ComposeOwner.TEAM, onClick = ItemClickAction(FilterSelectionLambda(viewModel, 0), ComposeOwner.TEAM, 0), label = { Text("团队") })
                FilterChip(selected = scope == ComposeOwner.SPECIFIC, onClick = ItemClickAction(FilterSelectionLambda(viewModel, 0), ComposeOwner.SPECIFIC, 0), label = { Text(ComposeOwner.SPECIFIC.label) })
            }
            // One salesperson's figures: the first commit's SalesListLoader loads whom to pick from; the pick (FilterSelectionLambda
            // kind 1) reloads for that member. The dropdown is the first commit's SalesUserDropdown (app.challenge), the shape that
            // DashboardComponents.SalesUserDropdown is called in (SalesUserListContent kind 0).
            val salesUsers by viewModel.customers.collectAsState()
            // Sits inside the manager block, so the list of salespeople loads once when that block
            // first enters composition, whichever scope is chosen.
            LaunchedEffect(Unit) { SalesListLoader(viewModel) }
            // The dropdown appears only for the SPECIFIC scope, and a pick goes to
            // FilterSelectionLambda kind 1.
            if (scope == ComposeOwner.SPECIFIC) SalesUserDropdown(salesUsers, selectedUserId, FilterSelectionLambda(viewModel, 1))
        }
        // Only success and error draw anything here. Any other load state, such as loading, leaves
        // this slot empty.
        when (val state = loadState) {
            is SuccessResult<*> -> Card(Modifier.fillMaxWidth()) {
                val stats = state.data as DashboardStats
                // The two link handlers differ only in argument order. toCustomers receives total,
                // new or followed, and toOrders receives orders for both order lines.
                val toCustomers = ReportNavigationLambda(stats, navController, salesScope, memberId)
                val toOrders = ReportNavigationLambda(navController, stats, salesScope, memberId)
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("销售概况", style = MaterialTheme.typography.titleMedium)
                    Text("客户总数 ${stats.customerCount}", Modifier.clickable { toCustomers("total") })
                    Text("新增客户 ${stats.newCustomerCount}", Modifier.clickable { toCustomers("new") })
                    Text("跟进客户 ${stats.followedCount}", Modifier.clickable { toCustomers("followed") })
                    Text("报单 ${stats.reportCount}  成交 ${stats.closedCount}", Modifier.clickable { toOrders("orders") })
                    // "%.2f" uses the default locale, so 1234.5 appears as 1234.50, with that
                    // locale's decimal separator.
                    Text("销售额 ¥${"%.2f".format(stats.totalAmount)}  回款 ¥${"%.2f".format(stats.paidAmount)}", Modifier.clickable { toOrders("orders") })
                }
            }
            is ErrorResult -> Text(state.message, color = MaterialTheme.colorScheme.error)
            else -> {}
        }
        Card(Modifier.fillMaxWidth()) {
            // The workbench (LoadDashboardAll): target and rank, follow-ups due today and overdue, order sheets waiting for the sales confirmation.
            Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text("我的待办", style = MaterialTheme.typography.titleMedium)
                // A missing monthly target is shown as 0.00. The rank is shown as own position
                // over total, for example 3/12.
                Text("目标 ¥${"%.2f".format(workbench.monthlyTarget?.target_amount ?: 0.0)}  已完成 ¥${"%.2f".format(workbench.currentAmount)}  排名 ${workbench.myRank}/${workbench.totalRank}")
                Text("今日待跟进 ${workbench.todayFollowUps.size}")
                workbench.todayFollowUps.forEach { Text("${it.name}  ${it.phone ?: ""}", Modifier.clickable { navController.navigate("customer/${it.id}") }) }
                Text("逾期未跟进 ${workbench.overdueCustomers.size}")
                // Only the first ten characters of next_follow_at are shown. A missing value shows
                // nothing.
                workbench.overdueCustomers.forEach { Text("${it.name}  ${it.next_follow_at?.take(10) ?: ""}", Modifier.clickable { navController.navigate("customer/${it.id}") }) }
                Text("待确认下单 ${workbench.pendingSheets.size}")
                // Without a customer name, the row falls back to # followed by the order id.
                workbench.pendingSheets.forEach { Text(it.customer_name ?: "#${it.order_id}", Modifier.clickable { navController.navigate("order/${it.order_id}/timeline") }) }
            }
        }
        run {
            // The whole call stats card opens the performance page.
            Card(Modifier.fillMaxWidth().clickable { navController.navigate("performance") }) {
                Column(Modifier.padding(12.dp)) {
                    Text("通话统计", style = MaterialTheme.typography.titleMedium)
                    // Copied to a local variable because a delegated property cannot be smart cast
                    // after its null check.
                    val s = callStats
                    Text(if (s == null) "暂无数据" else "总通话 ${s.total}  呼出 ${s.outgoing}  呼入 ${s.incoming}  未接 ${s.missed}")
                    if (s != null) Text("通话时长 ${s.total_duration_text}  接通率 ${s.answer_rate}%  有效 ${s.effective}")
                }
            }
        }
        Text("业绩排行", style = MaterialTheme.typography.titleMedium)
        // An empty leaderboard shows only the placeholder, since the loop below then does nothing.
        // The current user's row gets a suffix.
        if (leaderboard.isEmpty()) Text("暂无排行")
        leaderboard.forEach { row ->
            Text("${row.rank}. ${row.name}  ¥${"%.2f".format(row.amount)}" + if (row.isMe) "（我）" else "")
        }
        run {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                Text("最新消息（未读 $unread）", style = MaterialTheme.typography.titleMedium)
                Text("全部", Modifier.clickable { navController.navigate("messages_tab") })
            }
        }
        if (notifications.isEmpty()) Text("暂无消息")
        // An unread notification is prefixed with a dot, and a missing title or body becomes an
        // empty string.
        notifications.forEach { n ->
            Text((if (n.isRead) "" else "● ") + (n.title ?: "") + "  " + (n.body ?: ""))
        }
        // The report entries: the first commit's last item of the dashboard's frame (ReportListContent), LazyItemLambda, with its
        // flags for a manager (the frame's scope selector) and an admin.
        val role = app.location.UserSession.role
        // The flags are manager when the role is in managerRoles, and admin when it equals
        // "admin". The lambda is invoked directly with the current composer.
        LazyItemLambda(navController as NavHostController, managerRoles.contains(role), role == "admin").invoke(null, currentComposer, 0)
    }
}

/** The custom range: the picker's first confirm takes the start, the second the end (pickCustomRange), then [onRange] gets both. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomRangeDialog(onDismiss: () -> Unit, onRange: (String, String) -> Unit) {
    // Input mode lets the user type a date rather than pick one from the calendar.
    val state = rememberDatePickerState(initialDisplayMode = DisplayMode.Input)
    // These states belong to the dialog. It leaves composition whenever it closes, so each opening
    // starts again at the start date with both dates empty.
    val pickingStart = remember { mutableStateOf(true) }
    val start = remember { mutableStateOf("") }
    val end = remember { mutableStateOf("") }
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton({ pickCustomRange(state, onRange, pickingStart, start, end) }) { Text(if (pickingStart.value) "下一步" else "确定") } },
        dismissButton = { TextButton(onDismiss) { Text("取消") } }
    ) {
        // In the second step the title shows the start date already chosen, so the user sees it
        // while entering the end.
        DatePicker(state, title = { Text(if (pickingStart.value) "开始日期" else "结束日期（开始 ${start.value}）", Modifier.padding(start = 24.dp, top = 16.dp)) })
    }
}
