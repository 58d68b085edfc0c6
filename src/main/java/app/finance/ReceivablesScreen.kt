package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.ui.components.PageScaffold
import app.util.formatMoney
import com.brisatra.app.data.remote.api.FinanceOverviewDto

/** 应收款: collection totals and each order with a balance still to collect (GET finance/overview). */
@Composable
fun ReceivablesScreen(navController: NavController, viewModel: FinanceViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(Unit) { viewModel.loadOverview() }

    PageScaffold(title = "应收款", onBack = { navController.popBackStack() }) { pad ->
        LazyColumn(Modifier.padding(pad).fillMaxSize()) {
            when (val s = state) {
                is SuccessResult<*> -> {
                    val overview = s.data as FinanceOverviewDto
                    overview.funds?.let { f ->
                        item {
                            ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
                                TextSmall("待收合计")
                                TextTitle(formatMoney(f.totalRemaining))
                                TextSmall("合同 ${formatMoney(f.totalContract)} · 已收 ${formatMoney(f.totalCollected)} · 回款率 ${f.collectionRate}%")
                            }
                        }
                    }
                    if (overview.receivables.isEmpty()) item { Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { TextSmall("暂无应收款") } }
                    items(overview.receivables) { r ->
                        ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp)) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                TextBody(r.customer_name ?: "订单 #${r.id}")
                                TextBody(formatMoney(r.balance))
                            }
                            TextSmall(listOfNotNull(r.sales_name, "合同 ${formatMoney(r.contract_amount)}", "已收 ${formatMoney(r.paid_amount)}").joinToString(" · "))
                        }
                    }
                }
                is ErrorResult -> item { ErrorPanel(s.message) { viewModel.loadOverview() } }
                else -> item { Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { LoadingIndicator() } }
            }
        }
    }
}

/** The route finance_receivables' entry to [ReceivablesScreen], called with an explicit composer. */
object ReceivablesRoute {
    @Suppress("UNCHECKED_CAST")
    fun receivables(nav: NavController, viewModel: FinanceViewModel?, composer: A0.q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) ReceivablesScreen(nav) else ReceivablesScreen(nav, viewModel)
        }
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, changed)
    }
}
