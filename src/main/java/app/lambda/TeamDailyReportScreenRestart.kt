package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dailyreport.DailyReportViewModel2
import app.nav.NavigationController
import app.ui.border.BorderBuilder

// SwitchingLambda's kind 11 (the restart lambda of the "daily-report-team" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class TeamDailyReportScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                BorderBuilder.ReportLoader(
                    this.first as NavigationController,
                    this.second as DailyReportViewModel2,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
