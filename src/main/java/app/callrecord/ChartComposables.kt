package app.callrecord

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.dailyreport.DailyReportViewModel
import app.lambda.DailyReportHistoryScreenRestart
import app.lambda.ScreenBodyCalls
import app.lambda.screenInRestartGroup

/** Icons and screens of the call and report pages, called through this object. */
object ChartComposables {
    /** The small chart icon beside the admin data viewer's headings. */
    @JvmStatic
    fun chartIcon(): ImageVector = Icons.Filled.BarChart

    /** The order form's delete-line icon (OrderFormFields case 3, 删除该行). */
    @JvmStatic
    fun deleteIcon(): ImageVector = Icons.Filled.Delete

    /**
     * The "daily-report-history" screen (DailyReportHistoryScreen) in its compiled form: a null ViewModel means the default
     * one; its restart lambda is the first commit's (SwitchingLambda kind 7, [DailyReportHistoryScreenRestart]).
     */
    @JvmStatic
    fun ChartContent(nav: NavController, viewModel: DailyReportViewModel?, composer: Composer, changed: Int) =
        screenInRestartGroup(0x44524853, composer, changed, { viewModel ?: hiltViewModel<DailyReportViewModel>() },
            { vm, group -> ScreenBodyCalls.historyScreen(nav, vm, group, changed) }) { DailyReportHistoryScreenRestart(nav, it, changed) }
}
