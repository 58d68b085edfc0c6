package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.feedback.sync.SheetUiHelpers
import app.finance.FinanceHomeViewModel
import app.nav.NavigationController

// SwitchingLambda's kind 21 (the restart lambda of the "finance_home" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class FinanceHomeScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                SheetUiHelpers.FeedbackSheet(
                    this.first as NavigationController,
                    this.second as FinanceHomeViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
