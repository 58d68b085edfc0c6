package app.details

import A0.q_2
import androidx.navigation.NavController
import app.finance.FinanceCostViewModel2

/** The route finance_order_profit's entry: the screen's compiled form, app.ui.kpi.KpiActions.KpiButtons (its restart's name). */
object KpiActions {
    fun kpiDetail(nav: NavController, viewModel: FinanceCostViewModel2?, composer: q_2, changed: Int) =
        app.ui.kpi.KpiActions.KpiButtons(nav, viewModel, composer, changed)
}
