package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.finance.FinanceCostViewModel
import app.nav.NavigationController
import app.report.ui.ReportUiHelpers

// SwitchingLambda's kind 26 (the restart lambda of the "finance_reimburse" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class ReimbursementScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                ReportUiHelpers.ReimbursementScreen(
                    this.first as NavigationController,
                    this.second as FinanceCostViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
