package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.finance.FinanceCostViewModel2
import app.nav.NavigationController
import app.ui.kpi.KpiActions

// SwitchingLambda's kind 22 (the restart lambda of the "finance_order_profit" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class OrderProfitScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                KpiActions.KpiButtons(
                    this.first as NavigationController,
                    this.second as FinanceCostViewModel2,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
