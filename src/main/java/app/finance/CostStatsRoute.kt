package app.finance

import A0.q_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.CostStatsDto

/** The route's entry to [CostStatsScreen], called with an explicit composer as the route table does. */
object CostStatsScreen {
    @Suppress("UNCHECKED_CAST")
    fun costStatsScreen(nav: NavController, viewModel: CostStatsViewModel?, composer: q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) CostStatsScreen(nav) else CostStatsScreen(nav, viewModel)
        }
        (content as Function2<q_2, Int, Unit>).invoke(composer, changed)
    }
}

/** The screen's names for the stats reply: the total and the rows of the chosen dimension. */
val CostStatsDto.total: Double? get() = total_amount
val CostStatsDto.byCategory: List<Pair<String, Double>>? get() = groups.map { (it.label ?: "未分类") to it.amount }
val CostStatsDto.byStore: List<Pair<String, Double>>? get() = null
val CostStatsDto.bySupplier: List<Pair<String, Double>>? get() = null
