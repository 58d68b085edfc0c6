package app.details

import A0.q_2
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import app.finance.FinanceCostViewModel2
import app.finance.OrderProfitScreen

/** The route finance_order_profit's entry to [OrderProfitScreen], called with an explicit composer. */
object KpiActions {
    @Suppress("UNCHECKED_CAST")
    fun kpiDetail(nav: NavController, viewModel: FinanceCostViewModel2?, composer: q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) OrderProfitScreen(nav) else OrderProfitScreen(nav, viewModel)
        }
        (content as Function2<q_2, Int, Unit>).invoke(composer, changed)
    }
}
