package app.ui.kpi

import androidx.compose.runtime.Composer
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.finance.FinanceCostViewModel2
import app.lambda.OrderProfitScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup

object KpiActions {
    /**
     * The "finance_order_profit" screen (OrderProfitScreen) in its compiled form: a null ViewModel means the default one; its
     * restart lambda is the first commit's (SwitchingLambda kind 22, [OrderProfitScreenRestart]).
     */
    fun KpiButtons(nav: NavController, viewModel: FinanceCostViewModel2?, composer: Composer, changed: Int) =
        screenInRestartGroup(0x4f505246, composer, changed, { viewModel ?: hiltViewModel<FinanceCostViewModel2>() },
            { vm, group -> ScreenBodyCalls.orderProfit(nav, vm, group, changed) }) { OrderProfitScreenRestart(nav, it, changed) }
}
