package app.lambda

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.callrecord.ChartComposables
import app.dailyreport.DailyReportViewModel
import app.nav.NavigationController

// SwitchingLambda's kind 7 (the restart lambda of the "daily-report-history" screen), moved out of the R8 merge, which stays out for its
// other kinds: the screen's compiled form hands it to its restart scope, and the kind calls it.
class DailyReportHistoryScreenRestart(first: Any, second: Any, changedFlags: Int) : ScreenRestart(first, second, changedFlags) {
    override fun invoke(composer: Any?, changed: Any?) {
                composer as Composer
                (changed as Number).toInt()
                ChartComposables.ChartContent(
                    this.first as NavigationController,
                    this.second as DailyReportViewModel,
                    composer,
                    updateChangedFlags(
                        this.changedFlags or 1
                    )
                )
    }
}
