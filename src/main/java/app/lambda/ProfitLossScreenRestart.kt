package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.common.showMonthlyProfitChart
import app.finance.FinanceAuditViewModel
import app.nav.NavigationController

// SwitchingLambda's kind 24 (the restart lambda of the "finance_pl" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class ProfitLossScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                showMonthlyProfitChart(
                    this.first as NavigationController,
                    this.second as FinanceAuditViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
