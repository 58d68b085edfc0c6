package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dashboard.DashboardViewModel
import app.nav.NavigationController
import app.report.ui.ReportUiHelpers

// SwitchingLambda's kind 3 (the restart lambda of the "customer-analysis" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class ClientAnalysisScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                ReportUiHelpers.ScreenWithViewModel(
                    this.first as NavigationController,
                    this.second as DashboardViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
