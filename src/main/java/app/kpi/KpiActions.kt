/*
 * Draws the order list from OrderListViewModel's flows. The route's filter is applied by an effect
 * that restarts whenever a route argument changes. The filter sheet keeps its choices in local
 * state until 确定 writes them to the view model and reloads. Managers also get scope and member
 * pickers. Paging has two paths: scrolling near the end runs MemberCheckAction, and the 加载更多 row
 * calls loadMoreOrders. The body shows one of SuccessResult, ErrorResult, EmptyResult, or a
 * loading text for anything else.
 */
package app.kpi

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.order.compose.ApplyFilterAction
import app.order.compose.MemberCheckAction
import app.order.compose.OrderListViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.order.ui.MeasureCarForm
import app.order.ui.FilterSheet
import app.order.ui.OrderCardContent2
import app.order.ui.formatCurrency
import app.order.ui.orderStatusTone
import app.order.ui.reportStatusTone
import app.order.compose.SalesRoleOption
import app.order.compose.refreshOrders
import app.ui.sales.orderMemberItems
import androidx.compose.foundation.layout.heightIn
import app.order.compose.selectReportStatus
import app.order.compose.selectScope
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.rememberCoroutineScope
import app.location.UserSession
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState

/** The order list (route "orders?createdStart&createdEnd&scope&memberId"), opened from the workbench's stats and leaderboard. */
object KpiActions {
    /**
     * createdStart and createdEnd must be passed but may be null. The view model comes from
     * hiltViewModel() unless a caller supplies one.
     */
    @Composable
    fun show(
        navController: NavController,
        createdStart: String?,
        createdEnd: String?,
        scopeParam: String? = null,
        memberIdParam: Int? = null,
        viewModel: OrderListViewModel = hiltViewModel()
    ) {
        // The route's filter, through the first commit's frame ApplyFilterAction: with both dates, the scope
        // ("mine", "viewable", or "member" for holders of the member permission) and the created range are
        // set, then the list reloads.
        LaunchedEffect(createdStart, createdEnd, scopeParam, memberIdParam) {
            // ApplyFilterAction is cast to a suspend block and run inside this effect, so a change
            // to any of the four keys cancels the running filter and starts a new one.
            @Suppress("UNCHECKED_CAST")
            (ApplyFilterAction(createdStart, createdEnd, viewModel, scopeParam, memberIdParam, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        // Each flow is collected on its own, so a new value on any of them recomposes this whole
        // function.
        val orders by viewModel.orderList.collectAsState()
        val keyword by viewModel.keyword.collectAsState()
        val status by viewModel.reportStatus.collectAsState()
        val range by viewModel.createdRange.collectAsState()
        val total by viewModel.total.collectAsState()
        val hasMore by viewModel.hasMore.collectAsState()
        val stats by viewModel.orderStats.collectAsState()
        val loading by viewModel.loading.collectAsState()
        val scope by viewModel.scope.collectAsState()
        val memberId by viewModel.memberId.collectAsState()
        val salesUsers by viewModel.salesUsers.collectAsState()
        val sort by viewModel.sortOrder.collectAsState()
        // The first commit's filter sheet (SalesFilterKt): report or order status, source and sort, applied on 确定.
        val sheetOpen = remember { mutableStateOf(false) }
        // Records which status kind was picked last. A report status sets "report" and an order
        // status sets "order", so 确定 sends only one of the two status filters.
        val filterMode = remember { mutableStateOf("report") }
        val reportFilter = remember { mutableStateOf<String?>(null) }
        val orderFilter = remember { mutableStateOf<String?>(null) }
        val source = remember { mutableStateOf<String?>(null) }
        // Seeded from sort only on first composition. A later change to the view model's sort does
        // not reach this choice; only the sheet's reset sets it, to created_at:DESC.
        val sortChoice = remember { mutableStateOf(sort) }
        FilterSheet(
            sheetOpen.value, filterMode.value, reportFilter.value, orderFilter.value, source.value, sortChoice.value,
            { filterMode.value = "report"; reportFilter.value = it }, { filterMode.value = "order"; orderFilter.value = it },
            { source.value = it }, { sortChoice.value = it },
            { reportFilter.value = null; orderFilter.value = null; source.value = null; sortChoice.value = "created_at:DESC" },
            {
                // takeIf drops the filter of the mode not in use. For example, with filterMode
                // "order", reportStatusFilterState becomes null even if reportFilter still holds
                // an earlier pick.
                viewModel.reportStatusFilterState.value = reportFilter.value.takeIf { filterMode.value == "report" }
                viewModel.orderStatusFilterState.value = orderFilter.value.takeIf { filterMode.value == "order" }
                viewModel.sourceFilterState.value = source.value
                viewModel.sortOrderState.value = sortChoice.value
                sheetOpen.value = false
                // Runs after every filter state is written, so the reload reads the complete new
                // filter.
                viewModel.loadOrders()
            },
            { sheetOpen.value = false }
        )
        // Scrolled near the end of a loaded list, the first commit's MemberCheckAction loads the next page.
        val listState = rememberLazyListState()
        // True when the last visible row's index is within two of the item count. With 20 items,
        // index 18 or 19 qualifies. The count includes the 加载更多 item while hasMore holds. An empty
        // layout gives null, which the == true turns into false.
        val nearEnd = remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index?.let { it >= listState.layoutInfo.totalItemsCount - 2 } == true } }
        val autoLoad = remember { mutableStateOf(true) }
        val busy = remember { mutableStateOf(false) }
        val listContent = remember { mutableStateOf<Any?>(null) }
        // busy and listContent are overwritten from loading and orders on every recomposition, so
        // MemberCheckAction reads current values through the states it is handed.
        busy.value = loading
        listContent.value = orders
        // Keyed on both nearEnd and orders. When a page arrives while the list is still near the
        // end, the effect runs again and may request another page. Only a true nearEnd launches
        // the action.
        LaunchedEffect(nearEnd.value, orders) {
            @Suppress("UNCHECKED_CAST")
            if (nearEnd.value) (MemberCheckAction(viewModel, nearEnd as State<Any?>, autoLoad as MutableState<Any?>, busy as MutableState<Any?>, listContent, null) as suspend CoroutineScope.() -> Unit)(this)
        }
        // Tied to this composition, for refreshOrders to launch in; leaving the screen cancels
        // whatever it started.
        val pageScope = rememberCoroutineScope()
        val snackbar = remember { SnackbarHostState() }
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("订单列表", style = MaterialTheme.typography.titleLarge)
            // Shown only once a created range is set. Each end is cut to its first ten characters.
            range?.let { Text("创建时间：${it.first.take(10)} 至 ${it.second.take(10)}", style = MaterialTheme.typography.bodySmall) }
            // Appears only after orderStats is non-null. The month amount is printed raw, without
            // formatCurrency.
            stats?.let { Text("本月 ${it.monthOrderCount} 单 ¥${it.monthOrderAmount}  待审核 ${it.pendingReviewCount}  已完成 ${it.completedCount}", style = MaterialTheme.typography.bodySmall) }
            // Typing only writes keywordState; this field makes no load call itself.
            OutlinedTextField(
                value = keyword,
                onValueChange = { viewModel.keywordState.value = it },
                label = { Text("搜索客户/电话") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth()
            )
            // Scope (managers): the scope sheet's choices are the first commit's DispatchingLambda kinds 22 (scope) and 23 (member).
            if (UserSession.role in UserSession.allowedRoles) {
                // Remembered inside the role check, so the open flag is lost if the check turns
                // false and this block leaves composition.
                val scopeSheet = remember { mutableStateOf(false) }
                TextButton(onClick = { scopeSheet.value = !scopeSheet.value }) { Text("范围：${scope.label}") }
                if (scopeSheet.value) Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    // One chip per SalesRoleOption; the chip equal to the view model's current
                    // scope is shown selected.
                    SalesRoleOption.entries.forEach { option ->
                        FilterChip(selected = scope == option, onClick = { selectScope(scopeSheet, viewModel, option) }, label = { Text(option.label) })
                    }
                }
                // The members: the first commit's list (CustomerAnalysisLambda variant 6, MemberPickerItems.kt) of its rows
                // (SalesListItemRenderer kind 3: radio and name; a tap, DispatchingLambda kind 23, shows that member's orders).
                if (scopeSheet.value && scope == SalesRoleOption.MEMBER) LazyColumn(Modifier.heightIn(max = 240.dp)) {
                    // Shown only while the scope sheet is open and MEMBER is the scope, at most
                    // 240dp tall. salesUsers and memberId are wrapped in new states on each
                    // recomposition, so the rows get a snapshot of the current values rather than
                    // a live state.
                    orderMemberItems(mutableStateOf<Any?>(salesUsers), mutableStateOf<Any?>(memberId), viewModel, scopeSheet, this)
                }
            }
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                TextButton(onClick = { sheetOpen.value = true }) { Text("筛选") }
                // 刷新 and the status tabs: the first commit's DispatchingLambda kind 24 and ActionCallback kind 22.
                TextButton(onClick = { refreshOrders(pageScope, viewModel, snackbar) }) { Text("刷新") }
                // One chip per MeasureCarForm entry. A tap goes through selectReportStatus, apart
                // from the sheet's report filter.
                MeasureCarForm.entries.forEach { tab ->
                    FilterChip(
                        selected = status == tab,
                        onClick = { selectReportStatus(viewModel, tab) },
                        label = { Text(tab.label) }
                    )
                }
            }
            // Lives inside the column, so refreshOrders' messages take space in the layout above
            // the count instead of floating over the list.
            SnackbarHost(snackbar)
            Text("共 $total 单", style = MaterialTheme.typography.bodySmall)
            // orders is copied into list because a delegated property cannot be smart cast; the
            // local lets each branch use list as SuccessResult or ErrorResult.
            when (val list = orders) {
                is SuccessResult -> LazyColumn(state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each card opens order/{id}/timeline on tap, using the order's id.
                    items(list.data) { order ->
                        Card(Modifier.fillMaxWidth().clickable { navController.navigate("order/${order.id}/timeline") }) {
                            Column(Modifier.padding(12.dp)) {
                                // Falls back to 客户 # and the customer id when the name is null.
                                Text(order.customer_name ?: "客户 #${order.customer_id}", style = MaterialTheme.typography.titleMedium)
                                Text("金额 ${formatCurrency(order.total_amount)}  已收 ${formatCurrency(order.paid_amount)}")
                                // The first commit's card lines: number and date, status tags, source and salesperson.
                                OrderCardContent2(order, reportStatusTone(order.report_status), true, orderStatusTone(order.order_status))(this)
                            }
                        }
                    }
                    // The manual paging row, present while hasMore holds. It calls loadMoreOrders,
                    // separately from the near-end effect.
                    if (hasMore) item { TextButton(onClick = { viewModel.loadMoreOrders() }) { Text("加载更多") } }
                }
                is ErrorResult -> Text(list.message)
                // EmptyResult is matched as a single value. The else branch covers every other
                // result, including the state before the first load, and shows 加载中….
                EmptyResult -> Text("暂无订单")
                else -> Text("加载中…")
            }
        }
    }
}
