// Joins: a text field's or chip's change callback, as the report cards (app.managerreport.MonthAccumCard2) take it.
package app.dailyreport

import app.ui.community.localColors
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

typealias ReportFunctionAdapter = (String) -> Unit

/** The manager report's saver as the daily report actions (DailyReportActionReference kind 7) call it. */
internal typealias ReportSaver = app.managerreport.ReportSaver

internal suspend operator fun ReportSaver.invoke() = save()

/** The history's state and view model as the first commit's body (renderDailyReportHistory) names them. */
typealias DailyReportHistoryState = ReportHistoryUiState
typealias DailyReportHistoryViewModel = DailyReportViewModel

val ReportHistoryUiState.isLoading: Boolean get() = loading
val ReportHistoryUiState.entries get() = list

/** The submit time as the status row (app.ui.sales.dailyReportStatusRow) reads it. */
val DailyReportWriteUi.submittedAt: String? get() = submittedTime

// The names the team report's items (ReportItemContent) call on the made-up holders: the node's four closing groups, its
// content under a group key, the centre alignment, and the theme's subtle text colour (the muted tint of AppTheme).
fun app.ui.helpers.BooleanHashCombiner.endGroups(composer: androidx.compose.runtime.Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
    a0.c_2.v(composer, first, second, third, fourth)

fun app.lambda.ComposeNodeHelper.invokeMaterializer(changed: Int, materializer: Any, updater: Any, composer: androidx.compose.runtime.Composer, key: Int) =
    app.lambda.ComposerOutlines.runMaterializer(changed, materializer, updater, composer, key)

val app.ui.content.AlignmentCompanion.center: androidx.compose.ui.Alignment get() = androidx.compose.ui.Alignment.Center

val app.ui.community.AppThemeLocals.colorScheme: androidx.compose.runtime.CompositionLocal<app.ui.community.AppTheme> get() = localColors

val app.ui.community.AppTheme.subtleText: Long get() = muted

val app.ui.node.ComposeNodeSetters.setCompositionLocals get() = setLocalMap

/** The team state under the names SwitchAction's kinds 16 and 17 write: the quick range with its dates, the opened member. */
fun TeamDailyReportUi.copy(quickRange: QuickRange, startDate: LocalDate, endDate: LocalDate) =
    copy(rangeQuick = quickRange, rangeFrom = startDate, rangeTo = endDate)

fun TeamDailyReportUi.copy(selectedRow: TeamRangeRowDto?, rowLoading: Boolean, rowReports: List<Any?>) =
    copy(person = selectedRow, personLoading = rowLoading, personReports = rowReports)

/** A report opened in full: the view model's deleteReport loads the detail into the sheet. */
fun DailyReportViewModel2.openReport(id: Int) = deleteReport(id)

/** A member's reports over the range, as SwitchAction's kind 17 launches them. */
@Suppress("UNUSED_PARAMETER")
fun LoadUserReportsJob(viewModel: DailyReportViewModel2, row: TeamRangeRowDto, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { loadUserReportsJob(viewModel, row) }

/** The team report's view model under the name its rows (ReportListItems) take it by; DispatchLambda's kinds 9-11 hand it the same. */
typealias PkViewModel = DailyReportViewModel2

/** The team lists' rows (DispatchLambda's kinds 9-11, app/lambda/TeamReportListItems.kt) under the name they build them by. */
typealias ReportRowContent = ReportListItems

/** A member's reports as the member's list (DispatchLambda kind 10) reads them from the team state. */
val TeamDailyReportUi.items: List<Any?> get() = personReports

// The team lists' row keys and content types under the names they read (kinds 9, 10, 11): IdSelectorLambda's pairs.
internal val IdSelectorLambda.Companion.submittedKey get() = DAILY_REPORT_ID
internal val IdSelectorLambda.Companion.submittedContentType get() = NULL_5
internal val IdSelectorLambda.Companion.itemKey get() = USER_REPORT_ID
internal val IdSelectorLambda.Companion.itemContentType get() = NULL_7
internal val IdSelectorLambda.Companion.rangeKey get() = TEAM_RANGE_USER_ID
internal val IdSelectorLambda.Companion.rangeContentType get() = NULL_9
