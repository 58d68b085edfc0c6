package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dashboard2.DashboardComponents
import app.dashboard2.DashboardViewModel as DashboardViewModel2
import app.nav.NavigationController

// SwitchingLambda's kind 16 (the restart lambda of the "dashboard" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class DashboardScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                DashboardComponents.DashboardScreen(
                    this.first as NavigationController,
                    this.second as DashboardViewModel2,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
