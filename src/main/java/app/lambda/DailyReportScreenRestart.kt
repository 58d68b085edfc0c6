package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dailyreport.DailyReportViewModel3
import app.nav.NavigationController
import app.report.ui.ReportUiHelpers

// SwitchingLambda's kind 6 (the restart lambda of the "daily-report" screen, today's report), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class DailyReportScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                // Ids 6, 7 and 11 each expect a different daily report view model class. Swapping
                // the captured view model between these ids fails the cast.
                ReportUiHelpers.DateDetailScreen(
                    this.first as NavigationController,
                    this.second as DailyReportViewModel3,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
