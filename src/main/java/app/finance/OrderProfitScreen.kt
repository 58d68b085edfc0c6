/*
 * Lists order profit for a chosen period. It collects three flows from the view model: the result
 * status, the period and the sort key. It loads once on entry, and the period pills, the sort
 * pills and the error retry load again. The status picks what follows the two pill rows: a summary
 * card and one card per order on success, a centred empty state, an error panel, or a spinner for
 * anything else.
 */
package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.lambda.selectOrderProfitPeriod
import app.ui.components.PageScaffold
import app.util.formatMoney
import com.brisatra.app.data.remote.api.OrderProfitPagedDto

/** Sort keys sent as sort, with their pill labels; the first is the view model's default. */
val orderProfitSorts = listOf("created_desc" to "最新", "profit_desc" to "利润高", "profit_asc" to "利润低")

/**
 * 订单利润: each order's contract, costs and net profit over the chosen period (GET cost/order-profit). The 机密 badge and the
 * empty period's 该时间段暂无利润数据 are the first commit's [ComposeLambdaCacheE] entries.
 */
@Composable
@NonRestartableComposable
fun OrderProfitScreen(navController: NavController, viewModel: FinanceCostViewModel2 = hiltViewModel()) {
    // These are delegated states, so each new status, period or sort recomposes the list and moves
    // the pill highlight.
    val status by viewModel.statusState.collectAsState()
    val period by viewModel.filterState.collectAsState()
    val sort by viewModel.sortState.collectAsState()
    // This runs once while the screen stays in composition. Later loads come only from the pills
    // and the retry.
    LaunchedEffect(Unit) { viewModel.load() }

    PageScaffold(title = "订单利润", subtitle = "合同额 − 成本 − 售后", onBack = { navController.popBackStack() }, actions = { ComposeLambdaCacheE.lambdaToolbar.invoke(currentComposer, 0) }) { pad ->
        LazyColumn(Modifier.padding(pad).fillMaxSize()) {
            item {
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp, vertical = 6.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The first commit's SwitchLambda kind 10 sets the period and reloads.
                    DatePeriod.options.forEach { p -> FilterPill(p.label, p == period) { selectOrderProfitPeriod(viewModel, p) } }
                }
            }
            item {
                Row(Modifier.padding(horizontal = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The key is written into sortState before load() is called. The highlighted
                    // pill is the one whose key equals the collected sort, e.g. 利润低 sets
                    // "profit_asc".
                    orderProfitSorts.forEach { (key, label) -> FilterPill(label, key == sort) { viewModel.sortState.value = key; viewModel.load() } }
                }
            }
            // The else branch covers every status that is not success, empty or error, the initial
            // loading state included.
            when (val s = status) {
                is SuccessResult<*> -> {
                    // A successful result here must carry an OrderProfitPagedDto. Any other
                    // payload makes this cast throw.
                    val page = s.data as OrderProfitPagedDto
                    // The summary card appears only when the page has a summary. Otherwise the
                    // list starts directly with the order cards.
                    page.summary?.let { sum ->
                        item {
                            ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
                                TextSmall("${sum.order_count} 单 · 亏损 ${sum.negative_count} 单")
                                TextTitle(formatMoney(sum.net_profit_total))
                                TextSmall("合同 ${formatMoney(sum.contract_total)} · 成本 ${formatMoney(sum.cost_total)}")
                            }
                        }
                    }
                    items(page.data) { row ->
                        ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp)) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                // A row with no customer name falls back to its id, e.g. 订单 #42.
                                TextBody(row.customer_name ?: "订单 #${row.id}")
                                Text(
                                    formatMoney(row.net_profit),
                                    color = if (row.net_profit < 0) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface
                                )
                            }
                            // listOfNotNull drops the missing fields, so no empty separators
                            // appear. If all three are null, the line is empty.
                            TextSmall(listOfNotNull(row.community, row.sales_name, row.store_name).joinToString(" · "))
                            // The margin is appended only when present, with one decimal, e.g.
                            // 12.34 gives " · 利润率 12.3%".
                            TextSmall("合同 ${formatMoney(row.contract_amount)} · 成本 ${formatMoney(row.total_cost)} · 售后 ${formatMoney(row.aftersale_cost)}" +
                                (row.margin?.let { " · 利润率 ${"%.1f".format(it)}%" } ?: ""))
                        }
                    }
                }
                is EmptyResult -> item { Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) { ComposeLambdaCacheE.lambdaToolbarAction.invoke(this, currentComposer, 0) } }
                is ErrorResult -> item { ErrorPanel(s.message) { viewModel.load() } }
                else -> item { Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { LoadingIndicator() } }
            }
        }
    }
}
