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
import androidx.hilt.navigation.compose.hiltViewModel
import app.finance.AuditScreen
import app.finance.FinanceColors
import app.finance.ItemCard
import app.finance.QueryEntry
import app.finance.TextBody
import app.finance.TextSmall
import app.finance.TextTitle
import app.lambda.openQueryEntry
import app.location.LocationPermissions
import app.storage.ComposeTypography
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import app.camera.SuccessResult
import app.finance.FinanceCardContent
import app.finance.FinanceViewModel
import com.brisatra.app.data.remote.api.FinanceOverviewDto

/** The finance pages the 查询 tab opens; 利润 pages are confidential (cost viewers only). */
private fun financeQueryEntries(): List<QueryEntry> = listOf(
    QueryEntry("应收账款", "未结清订单与尾款", "finance_receivables", false, FinanceColors.Primary),
    QueryEntry("报销", "报销记录与审批", "finance_reimburse", false, FinanceColors.Primary),
    QueryEntry("成本统计", "按类别汇总成本", "finance_cost_stats", false, FinanceColors.accent),
    QueryEntry("利润表", "收入、成本与利润", "finance_pl", true, FinanceColors.danger),
    QueryEntry("订单利润", "逐单利润", "finance_order_profit", true, FinanceColors.danger),
)

/** 财务首页的标签内容：审批 → 审批中心，我的 → 财务端「我的」；其余标签列出查询入口（待办数是审批标签上的徽标，renderBadge）。 */
@Composable
@Suppress("UNUSED_PARAMETER")
fun MainTabContent(route: String, navController: C3.G_2, isAuditor: Boolean, badgeState: State<Int>) {
    if (route == "profile") {
        ComposeTypography.TypographyContent(navController, null, currentComposer, 0)
        return
    }
    if (route == "audit") {
        AuditScreen(navController, hiltViewModel(), hiltViewModel())
        return
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        when (route) {
            "workbench" -> TextTitle(if (isAuditor) "工作台" else "总览")
            else -> TextTitle("查询")
        }
        if (route == "workbench") FinanceOverviewCards()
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
private fun FinanceOverviewCards(viewModel: FinanceViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadOverview() }
    val overview = (state as? SuccessResult<*>)?.data as? FinanceOverviewDto ?: return
    if (overview.recentAudits.isNotEmpty()) ItemCard(14) { TextBody("最近审核"); FinanceCardContent(overview, 0).invoke(this, currentComposer, 0) }
    if (overview.receivables.isNotEmpty()) ItemCard(14) { TextBody("应收账款"); FinanceCardContent(overview, 1).invoke(this, currentComposer, 0) }
}
