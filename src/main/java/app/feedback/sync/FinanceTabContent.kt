package app.feedback.sync

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import androidx.hilt.navigation.compose.hiltViewModel
import app.dashboard2.renderFinanceHomeTab
import app.finance.FinanceColors
import app.finance.ItemCard
import app.finance.QueryEntry
import app.finance.TextBody
import app.finance.TextSmall
import app.finance.TextTitle
import app.lambda.openQueryEntry
import app.location.LocationPermissions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.camera.SuccessResult
import app.finance.FinanceCardContent
import app.finance.FinanceViewModel
import com.brisatra.app.data.remote.api.FinanceOverviewDto
import com.brisatra.app.data.remote.api.FinanceTodoDto
import com.brisatra.app.data.remote.api.FinanceTodoItemDto
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.graphics.Color
import app.challenge.formatCurrency
import app.finance.AuditPalette
import app.finance.FinanceHomeViewModel
import app.finance.TodoCell
import app.ui.common.ClipModifiers
import app.ui.sales.CustomerSortComparator
import app.ui.sales.DispatchingLambda

/** The finance pages the 查询 tab opens; 利润 pages are confidential (cost viewers only). */
private fun financeQueryEntries(): List<QueryEntry> = listOf(
    QueryEntry("应收账款", "未结清订单与尾款", "finance_receivables", false, FinanceColors.Primary),
    QueryEntry("报销", "报销记录与审批", "finance_reimburse", false, FinanceColors.Primary),
    QueryEntry("成本统计", "按类别汇总成本", "finance_cost_stats", false, FinanceColors.accent),
    QueryEntry("利润表", "收入、成本与利润", "finance_pl", true, FinanceColors.danger),
    QueryEntry("订单利润", "逐单利润", "finance_order_profit", true, FinanceColors.danger),
)

/**
 * 财务首页的标签内容 (showMainScreen's MainTabContent): the first commit's ScreenContentLambda kind 1 ([renderFinanceHomeTab]), which
 * draws the tab's screen by route (我的, 审批, 查询, 工作台); [isAuditor] is its flag. The todo count is the 审批 tab's badge (renderBadge).
 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun MainTabContent(route: String, navController: C3.G_2, isAuditor: Boolean, badgeState: State<Int>) =
    renderFinanceHomeTab(PaddingValues(), route, isAuditor, navController, currentComposer, 0)

/** 查询 (the first commit's b_2.c, in no file): the query entries. */
@Composable
fun FinanceQueryTab(navController: C3.G_2) = FinanceTabPage(navController, "查询") {}

/** 工作台, 总览 when [overviewOnly] (the first commit's ClipModifiers.WorkbenchScreen, in no file): the overview (工作台: its to-do cells first), then the query entries. */
@Composable
fun FinanceWorkbenchTab(navController: C3.G_2, overviewOnly: Boolean) =
    FinanceTabPage(navController, if (overviewOnly) "总览" else "工作台") { FinanceOverviewCards(navController.takeUnless { overviewOnly }) }

@Composable
private fun FinanceTabPage(navController: C3.G_2, title: String, overview: @Composable () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        TextTitle(title)
        overview()
        val canViewCost = LocationPermissions.canViewCost()
        financeQueryEntries().filter { !it.confidential || canViewCost }.forEach { entry ->
            // The first commit's SwitchAction kind 28 opens the entry's page.
            ItemCard(14, Modifier.fillMaxWidth().clickable { openQueryEntry(navController, entry) }) {
                TextBody(entry.title)
                TextSmall(entry.subtitle)
            }
        }
    }
}

/** The overview's recent audits and receivables (finance/overview), drawn by the first commit's card bodies [FinanceCardContent]. */
@Composable
private fun FinanceOverviewCards(todoNav: C3.G_2?, viewModel: FinanceViewModel = hiltViewModel(), home: FinanceHomeViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadOverview() }
    val overview = (state as? SuccessResult<*>)?.data as? FinanceOverviewDto ?: return
    if (todoNav != null) overview.todo?.let { TodoCells(it, todoNav, home) }
    if (overview.recentAudits.isNotEmpty()) ItemCard(14) { TextBody("最近审核"); FinanceCardContent(overview, 0).invoke(this, currentComposer, 0) }
    if (overview.receivables.isNotEmpty()) ItemCard(14) { TextBody("应收账款"); FinanceCardContent(overview, 1).invoke(this, currentComposer, 0) }
}

/**
 * The overview's to-dos (the groups the badge's TodoCountLoader sums) as the first commit's cells ([ClipModifiers.TodoSection]), two a row,
 * the largest amount first (CustomerSortComparator kind 10). A tap is DispatchingLambda kind 6: 报销 opens its page, the others the 审批 tab on their list.
 */
@Composable
private fun TodoCells(todo: FinanceTodoDto, navController: C3.G_2, home: FinanceHomeViewModel) {
    fun sub(item: FinanceTodoItemDto?) = item?.amount?.let(::formatCurrency) ?: "待审核"
    val money = Color(AuditPalette.colorWarning.toULong())
    val audit = Color(AuditPalette.colorPrimary.toULong())
    listOf(
        TodoCell("定金", todo.depositPending?.count ?: 0, sub(todo.depositPending), money, "deposit", null),
        TodoCell("收款", todo.paymentPending?.count ?: 0, sub(todo.paymentPending), money, "payment", null),
        TodoCell("合同", todo.contractPending, "待审核", audit, "contract", null),
        TodoCell("变更", todo.changePending, "待审核", audit, "change", null),
        TodoCell("订单", todo.orderPending, "待审核", audit, "order", null),
        TodoCell("下单", todo.sheetPending, "待审核", audit, "sheet", null),
        TodoCell("报销", todo.reimbursePending?.count ?: 0, sub(todo.reimbursePending), Color(AuditPalette.colorSuccess.toULong()), "reimburse", "finance_reimburse"),
    ).sortedWith(CustomerSortComparator(10)).chunked(2).forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            row.forEach { cell -> ClipModifiers.TodoSection(cell, Modifier.weight(1f), DispatchingLambda(6, cell, navController, home), currentComposer, 0) }
        }
    }
}
