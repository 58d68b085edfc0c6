/*
 * Shows the cost statistics page: a period picker, a grouping toggle, and the result cards below
 * them. The screen reads the view model's range, grouping and result flows. Every picker change
 * writes the new value to the view model's flow and then calls loadStats, and the result flow
 * drives which list items appear. On success, the page shows a total card with a per-group
 * breakdown, plus store and supplier cards that appear only when those lists have entries.
 */
package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.PageScaffold
import app.ui.state.ResultState
import app.util.formatMoney

/**
 * The view model comes from Hilt unless one is passed in, which lets a caller supply its own
 * instance.
 */
@Composable
@NonRestartableComposable
fun CostStatsScreen(
    navController: NavController,
    viewModel: CostStatsViewModel = hiltViewModel()
) {
    // Collecting these flows recomposes the screen whenever the view model changes them, including
    // the writes made by the pickers below.
    val range by viewModel.rangeState.collectAsState()
    val groupBy by viewModel.groupByState.collectAsState()
    val s by viewModel.costStatsState.collectAsState()
    // The Unit key runs the first load once, when the screen first enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { viewModel.loadStats() }

    PageScaffold(
        title = "费用统计",
        subtitle = "采购与费用同口径汇总",
        onBack = { navController.popBackStack() },
        actions = {}
    ) { pad ->
        LazyColumn(modifier = Modifier.padding(pad).fillMaxSize()) {
            item {
                // 期间选择器
                DateRangePicker(range) {
                    // The state must be set before loadStats runs, because the request reads
                    // range.value when it builds its dates. Reversing these two lines would fetch
                    // the old period.
                    viewModel.rangeState.value = it
                    viewModel.loadStats()
                }
            }
            item {
                // 维度切换
                DimensionToggle(groupBy) {
                    // The same order applies here: groupBy.value is read inside loadStats, so it
                    // must already hold the new key.
                    viewModel.groupByState.value = it
                    viewModel.loadStats()
                }
            }
            // The view model keeps a previous Success visible during reloads. In practice, the
            // spinner only shows before the first successful load.
            when (val cs = s) {
                is ResultState.Loading -> item { Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { LoadingIndicator() } }
                is ResultState.Error -> item { ErrorPanel(cs.message) { viewModel.loadStats() } }
                is ResultState.Success -> {
                    val d = cs.data
                    // 汇总卡
                    item {
                        ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 6.dp)) {
                            TextSmall("选区间合计")
                            // A null total is shown as the formatted form of 0.0.
                            TextTitle(formatMoney(d.total ?: 0.0))
                            val byCat = d.byCategory ?: emptyList()
                            if (byCat.isNotEmpty()) {
                                // The group label comes from the dimensions list. For example,
                                // groupBy "month" finds its label, while a key missing from the
                                // list is shown as its raw string.
                                TextSmall("按${dimensions.firstOrNull { it.first == groupBy }?.second ?: groupBy}")
                                // Each entry is destructured into a name and an amount, one row
                                // per category, in the order the response lists them.
                                byCat.forEach { (catName, amt) ->
                                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                        TextBody(catName)
                                        TextBody(formatMoney(amt))
                                    }
                                }
                            }
                        }
                    }
                    // 按门店 / 供货商
                    val byStore = d.byStore ?: emptyList()
                    // The store card is only added as a list item when the response has at least
                    // one store entry. A null list is treated as empty.
                    if (byStore.isNotEmpty()) {
                        item {
                            ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp)) {
                                TextSmall("按门店")
                                byStore.forEach { (n, v) -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) { TextBody(n); TextBody(formatMoney(v)) } }
                            }
                        }
                    }
                    val bySup = d.bySupplier ?: emptyList()
                    // The supplier card follows the same rule: a null or empty list adds no item.
                    if (bySup.isNotEmpty()) {
                        item {
                            ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp)) {
                                TextSmall("按供货商")
                                bySup.forEach { (n, v) -> Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) { TextBody(n); TextBody(formatMoney(v)) } }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The first value of each pair is the group_by key that gets stored and sent with the request. The
 * second value is the pill label. Their order here sets the toggle's order.
 */
val dimensions = listOf("sub_category" to "按子类", "top_category" to "按大类", "store" to "按门店", "supplier" to "按供货商", "brand" to "按品牌", "month" to "按月")

@Composable
private fun DateRangePicker(selected: DatePeriod, onSelected: (DatePeriod) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Pills follow the declaration order of DatePeriod's entries. The selected pill is the one
        // equal to the current range.
        for (period in DatePeriod.entries) {
            FilterPill(period.label, selected == period) { onSelected(period) }
        }
    }
}

@Composable
private fun DimensionToggle(selected: String, onSelected: (String) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        for (d in dimensions) {
            // Tapping a pill passes its key, not its label, so groupByState always holds an API
            // key.
            FilterPill(d.second, selected == d.first) { onSelected(d.first) }
        }
    }
}
