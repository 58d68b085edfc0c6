package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.finance.FinanceViewModel
import app.nav.NavigationController
import app.ui.chart.BarChartComposables

// SwitchingLambda's kind 25 (the restart lambda of the "finance_receivables" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class ReceivablesScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                BarChartComposables.BarChartSection(
                    this.first as NavigationController,
                    this.second as FinanceViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
