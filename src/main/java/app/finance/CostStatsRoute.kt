package app.finance

import A0.q_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.lambda.CostStatsScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup
import com.brisatra.app.data.remote.api.CostStatsDto

/**
 * The route's entry to [CostStatsScreen], called with an explicit composer as the route table does: its compiled form, whose
 * restart lambda is the first commit's (SwitchingLambda kind 20, CostStatsScreenRestart).
 */
object CostStatsScreen {
    fun costStatsScreen(nav: NavController, viewModel: CostStatsViewModel?, composer: q_2, changed: Int) =
        screenInRestartGroup(0x43535453, composer, changed, { viewModel ?: hiltViewModel<CostStatsViewModel>() },
            { vm, group -> ScreenBodyCalls.costStats(nav, vm, group, changed) }) { CostStatsScreenRestart(nav, it, changed) }
}

/** The screen's names for the stats reply: the total and the rows of the chosen dimension. */
val CostStatsDto.total: Double? get() = total_amount
val CostStatsDto.byCategory: List<Pair<String, Double>>? get() = groups.map { (it.label ?: "未分类") to it.amount }
val CostStatsDto.byStore: List<Pair<String, Double>>? get() = null
val CostStatsDto.bySupplier: List<Pair<String, Double>>? get() = null
