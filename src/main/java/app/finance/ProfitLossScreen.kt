/*
 * Shows a period's income, costs and balance. It collects the period, the summary and the loading
 * flag; an effect starts the load and the period pills switch it. Until a summary exists, only the
 * pills show, with a spinner while loading. Once a summary exists, costsEnabled decides whether
 * the expense and balance lines and the cost breakdown card appear, or only a no-permission note.
 */
package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.lambda.selectProfitLossPeriod
import app.ui.components.PageScaffold
import app.util.formatMoney
import kotlinx.coroutines.CoroutineScope

/**
 * 盈亏看板: the period's income, its costs by top category (with cost permission, [CardContentLambda] kind 0) and the balance.
 * The 机密 badge and the costs' empty state (该时间段暂无费用数据) are the first commit's [ComposeLambdaCacheC] entries.
 */
@Composable
@NonRestartableComposable
@Suppress("UNCHECKED_CAST")
fun ProfitLossScreen(navController: NavController, viewModel: FinanceAuditViewModel = hiltViewModel()) {
    val period by viewModel.period.collectAsState()
    val summary by viewModel.summary.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // The first commit's ExportEffect launches the load (LoadCostSummaryCoroutine).
    LaunchedEffect(Unit, block = ExportEffect(viewModel, null) as suspend CoroutineScope.() -> Unit)

    PageScaffold(title = "盈亏看板", onBack = { navController.popBackStack() }, actions = { ComposeLambdaCacheC.lambdaListItem.invoke(currentComposer, 0) }) { pad ->
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The first commit's SwitchLambda kind 11 sets the period and loads it.
                DatePeriod.options.forEach { p -> FilterPill(p.label, p == period) { selectProfitLossPeriod(viewModel, p) } }
            }
            // The delegated state is copied to a local value so that the null check smart-casts
            // it.
            val s = summary
            // A missing summary with loading false leaves the pills alone on screen; return@Column
            // ends only the Column's content.
            if (s == null) {
                if (loading) LoadingIndicator()
                return@Column
            }
            ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
                TextSmall("收入（已审收款）")
                TextTitle(formatMoney(s.totalIncome))
                // Without cost permission, neither the expense nor the balance is shown. The
                // income stays visible in both cases.
                if (s.costsEnabled) {
                    TextSmall("支出 ${formatMoney(s.totalExpense)}")
                    // The balance is computed here and not stored, e.g. income 10000 and expense
                    // 6500 give 3500. It goes negative when costs exceed income.
                    TextSmall("结余 ${formatMoney(s.totalIncome - s.totalExpense)}")
                } else {
                    TextSmall("无「成本利润查看」权限，不显示支出")
                }
            }
            // The breakdown card follows the same permission flag as the lines above, so no cost
            // figure shows without it.
            if (s.costsEnabled) {
                ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp)) {
                    TextSmall("支出构成")
                    // The costs by top category: the first commit's CardContentLambda kind 0 (a bar each).
                    if (s.expenseByTop.isEmpty()) ComposeLambdaCacheC.lambdaListHeader.invoke(this, currentComposer, 0)
                    else CardContentLambda(0, s.expenseByTop).invoke(this)
                }
            }
        }
    }
}
