/*
 * Renders an approval center that shows pending finance items under six tabs and a
 * reviewed-records history for the payment tabs. AuditScreen collects every list state from
 * FinanceViewModel2 and the selected tab key from FinanceHomeViewModel. It asks the view model to
 * reload everything on first composition and again whenever the lifecycle resumes. Each tab's
 * pending count is derived from the collected states, and the body switches on the tab key,
 * mapping each result type to a spinner, an error with retry, an empty card or a card list. Taps
 * only forward keys to the view models, which push the new state back through the collected flows.
 */
package app.finance

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brisatra.app.data.remote.api.AuditPaymentDto
import app.nav.NavigationController
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.ui.community.LoadingResult
import app.camera.SuccessResult
import app.ui.components.ContentCard
import app.ui.components.ErrorMessage
import app.ui.components.PeriodSelector
import app.ui.components.SectionTitle

/**
 * Key/label pairs in display order. The keys must match the values of homeViewModel.tabType, the
 * keys of tabCounts and the branches of the body's when, or a tab shows no count and an empty
 * body.
 */
val tabs = listOf(
    "deposit" to "定金",
    "payment" to "收款",
    "contract" to "合同",
    "change" to "变更",
    "sheet" to "下单",
    "order" to "订单",
)

/**
 * Pill-shaped filter chip. When selected it is filled with the primary color and has white text
 * and no border; otherwise it is white with a 1dp outline. clickable comes before padding, so the
 * padded area also accepts taps.
 */
@Composable
fun AuditTab(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        shape = RoundedCornerShape(999.dp),
        color = if (selected) Color(AuditPalette.colorPrimary.toULong()) else Color(AuditPalette.colorWhite.toULong()),
        border = if (selected) null else BorderStroke(1.dp, Color(AuditPalette.colorOutline.toULong())),
    ) {
        Text(
            text = label,
            modifier = Modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (selected) Color(AuditPalette.colorWhite.toULong()) else Color(AuditPalette.colorTextPrimary.toULong()),
            fontSize = 12.sp,
        )
    }
}

@Composable
fun AuditScreen(
    navController: NavigationController,
    viewModel: FinanceViewModel2 = viewModel(),
    homeViewModel: FinanceHomeViewModel = viewModel(),
) {
    // Holds one of the keys in tabs; it drives both the chip highlight and which branch the body
    // renders.
    val selectedTab by homeViewModel.tabType.collectAsState()
    val paymentState by viewModel.paymentListState.collectAsState()
    val contractState by viewModel.contractListState.collectAsState()
    val changeState by viewModel.changeListState.collectAsState()
    val orderState by viewModel.orderListState.collectAsState()
    val sheetState by viewModel.sheetListState.collectAsState()
    val sheetCounts by viewModel.sheetCountsState.collectAsState()
    val sheetStatus by viewModel.sheetStatus.collectAsState()
    val reviewedState by viewModel.reviewedListState.collectAsState()
    val reviewedResult by viewModel.reviewedResult.collectAsState()
    val reviewedPeriod by viewModel.reviewedPeriod.collectAsState()

    // Keyed on the owner, so the observer is re-registered if the owner changes, and it is removed
    // on dispose so a stale screen does not keep refreshing.
    val lifecycleOwner = LocalLifecycleOwner.current
    // 页面回到前台时刷新数据
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.refreshAll()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Keyed on Unit, so this runs once per entry into composition, not on recomposition.
    LaunchedEffect(Unit) {
        viewModel.refreshAll()
    }

    // Any state other than SuccessResult, including loading and error, yields an empty list, so
    // the deposit and payment counts fall to 0 until data arrives. The cast to the DTO list is
    // unchecked.
    val paymentList: List<AuditPaymentDto> =
        ((paymentState as? SuccessResult<*>)?.data as List<AuditPaymentDto>?) ?: emptyList()
    // 按筛选拆分：定金列表、其他收款列表
    val (depositList, costList) = paymentList.partition {
        it.payment_type == "deposit" && it.contract_unsigned
    }

    // 各选项卡的待办数量
    val tabCounts =
        mapOf(
            "deposit" to depositList.size,
            "payment" to costList.size,
            "contract" to (((contractState as? SuccessResult<*>)?.data as List<*>?)?.size ?: 0),
            "change" to (((changeState as? SuccessResult<*>)?.data as List<*>?)?.size ?: 0),
            "sheet" to sheetCounts.pending,
            "order" to (((orderState as? SuccessResult<*>)?.data as List<*>?)?.size ?: 0),
        )

    Column(
        Modifier
            .fillMaxSize()
            .background(Color(AuditPalette.colorBackground.toULong()))
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        Text(
            text = "审批中心",
            modifier = Modifier.padding(top = 4.dp),
            color = Color(AuditPalette.colorTextPrimary.toULong()),
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
        )
        // Sums every tab count. For example, 1 deposit + 2 payment + 3 contract + 0 change + 4
        // sheet + 0 order shows "共 10 条待办".
        Text(
            text = "共 ${tabCounts.values.sum()} 条待办",
            modifier = Modifier.padding(top = 1.dp, bottom = 10.dp),
            color = Color(AuditPalette.colorTextSecondary.toULong()),
            fontSize = 11.5.sp,
        )

        // 渲染选项卡
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Uses a larger, accent-colored chip than AuditTab and appends the count only when it
            // is above zero. For example, the contract tab reads "合同 3", but with zero items it
            // reads just "合同".
            tabs.forEach { (key, label) ->
                val selected = selectedTab == key
                val count = tabCounts[key] ?: 0
                Surface(
                    shape = RoundedCornerShape(999.dp),
                    color = if (selected) Color(AuditPalette.colorAccent.toULong()) else Color(AuditPalette.colorWhite.toULong()),
                    border = if (selected) null else BorderStroke(1.dp, Color(AuditPalette.colorOutline.toULong())),
                ) {
                    Text(
                        text = if (count > 0) "$label $count" else label,
                        modifier = Modifier
                            .clickable { homeViewModel.onTabSelected(key) }
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        color = if (selected) Color(AuditPalette.colorWhite.toULong()) else Color(AuditPalette.colorTextPrimary.toULong()),
                        fontSize = 13.sp,
                    )
                }
            }
        }
        // Everything below this spacer scrolls on its own, so the header and tab row stay in
        // place.
        Spacer(Modifier.height(10.dp))

        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Any key not listed falls through to the final else and renders an empty body.
            when (selectedTab) {
                "change" -> {
                    when (val state = changeState) {
                        is LoadingResult -> LoadingState()
                        is ErrorResult -> ErrorMessage(state.message, onRetry = { viewModel.loadChanges() })
                        is EmptyResult -> ContentCard { Text("暂无待审变更") }
                        is SuccessResult<*> -> ContentCard {
                            AuditListCards(items = state.data as List<*>, kind = "change", navController = navController)
                        }
                        else -> {}
                    }
                }
                "payment", "deposit" -> {
                    // Both tabs share one request state, so loading and error are shown the same
                    // way for either. The content itself comes from the partitioned list chosen
                    // here.
                    val list = if (selectedTab == "deposit") depositList else costList
                    when (val state = paymentState) {
                        is LoadingResult -> LoadingState()
                        is ErrorResult -> ErrorMessage(state.message, onRetry = { viewModel.loadPayments() })
                        else -> {
                            // The empty check uses the filtered list rather than EmptyResult,
                            // because a successful response can still leave one side of the
                            // partition empty.
                            if (list.isEmpty()) {
                                ContentCard {
                                    Text(if (selectedTab == "deposit") "暂无待审定金" else "暂无待审收款")
                                }
                            } else {
                                ContentCard {
                                    AuditListCards(items = list, kind = selectedTab, navController = navController)
                                }
                            }
                        }
                    }

                    // Reviewed history appears only under the deposit and payment tabs, below the
                    // pending list.
                    SectionTitle("已审记录")
                    // A null key means no result filter. The chip whose key equals reviewedResult
                    // is highlighted, so "全部结果" is selected while the filter is null.
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        listOf(
                            null to "全部结果",
                            "approved" to "已通过",
                            "rejected" to "已驳回",
                        ).forEach { (key, label) ->
                            AuditTab(label, reviewedResult == key) { viewModel.setReviewedResult(key) }
                        }
                    }
                    // Passes the current period, a setter that goes back to the view model, and
                    // the fixed option list.
                    PeriodSelector(reviewedPeriod, { viewModel.setReviewedPeriod(it) }, DatePeriod.options)
                    // The reviewed list has its own state and retry action, separate from the
                    // pending payments above.
                    when (val state = reviewedState) {
                        is LoadingResult -> LoadingState()
                        is ErrorResult -> ErrorMessage(state.message, onRetry = { viewModel.loadReviewed() })
                        is EmptyResult -> ContentCard { Text("暂无已审记录") }
                        is SuccessResult<*> -> ContentCard {
                            AuditListCards(items = state.data as List<*>, kind = "reviewed", navController = navController)
                        }
                        else -> {}
                    }
                }
                "contract" -> {
                    when (val state = contractState) {
                        is LoadingResult -> LoadingState()
                        is ErrorResult -> ErrorMessage(state.message, onRetry = { viewModel.loadContracts() })
                        is EmptyResult -> ContentCard { Text("暂无待审合同") }
                        is SuccessResult<*> -> ContentCard {
                            AuditListCards(items = state.data as List<*>, kind = "contract", navController = navController)
                        }
                        else -> {}
                    }
                }
                "order" -> {
                    when (val state = orderState) {
                        is LoadingResult -> LoadingState()
                        is ErrorResult -> ErrorMessage(state.message, onRetry = { viewModel.loadOrders() })
                        is EmptyResult -> ContentCard { Text("暂无待审订单") }
                        is SuccessResult<*> -> ContentCard {
                            AuditListCards(items = state.data as List<*>, kind = "order", navController = navController)
                        }
                        else -> {}
                    }
                }
                "sheet" -> {
                    // Unlike the other tabs, the sheet tab filters by status. Each chip label
                    // carries the count for that status from sheetCounts, so the counts stay
                    // visible whichever list is loaded.
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                        listOf(
                            "pending" to "待审核 ${sheetCounts.pending}",
                            "approved" to "已通过 ${sheetCounts.approved}",
                            "rejected" to "已驳回 ${sheetCounts.rejected}",
                        ).forEach { (key, label) ->
                            AuditTab(label, sheetStatus == key) { viewModel.setSheetStatus(key) }
                        }
                    }
                    // The sheet state holds whichever status was last chosen through
                    // setSheetStatus.
                    when (val state = sheetState) {
                        is LoadingResult -> LoadingState()
                        is ErrorResult -> ErrorMessage(state.message, onRetry = { viewModel.loadSheets() })
                        is EmptyResult -> ContentCard {
                            // The empty text depends on the filter, because only the pending view
                            // represents pending approvals.
                            Text(if (sheetStatus == "pending") "暂无待审下单" else "暂无下单记录")
                        }
                        is SuccessResult<*> -> ContentCard {
                            AuditListCards(items = state.data as List<*>, kind = "sheet", navController = navController)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
            // Adds trailing space so the last card is not flush with the bottom edge when scrolled
            // to the end.
            Spacer(Modifier.height(8.dp))
        }
    }
}

/**
 * Shared placeholder used by every branch while its state is LoadingResult. It fills the width and
 * has 40dp of vertical padding, so the spinner sits in a stable block instead of collapsing the
 * layout.
 */
@Composable
fun LoadingState() {
    Box(
        Modifier.fillMaxWidth().padding(vertical = 40.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(Modifier.size(32.dp), color = Color(AuditPalette.colorAccent.toULong()))
    }
}
