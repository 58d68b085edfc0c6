package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.managerreport.ManagerReportScreen
// The list's view model: the first commit names it ManagerReportViewModel in its own file and in ManagerReportScreen's
// parameter, a name it also gives the detail page's; in the build it is ManagerReportViewModel2 (the name the DI builds).
import app.managerreport.ManagerReportViewModel2 as ManagerReportViewModel
import app.nav.NavigationController

// SwitchingLambda's last kind (the restart lambda of the "manager-report-list" screen), moved out of the R8 merge, which stays
// out for its other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class ManagerReportListScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                // Every id not matched above, including any above 28 and any negative id, lands
                // here. It must then carry a NavigationController and a ManagerReportViewModel.
                composer as Composer
                (changed as Number).toInt()
                ManagerReportScreen(
                    this.first as NavigationController,
                    this.second as ManagerReportViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
