// Joins (I11): a text field's or chip's change callback, as the report cards (app.managerreport.MonthAccumCard2) take it.
package app.dailyreport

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
