package app.dailyreport

import java.time.LocalDate

/** The team daily report's state (route "daily-report-team") under the name its view model uses. */
typealias TeamDailyReportState = TeamDailyReportUi

/** The quick ranges of the team report's range mode, under the name the view model uses. */
typealias DateRange = QuickRange

/** The team report's quick ranges, as the manager report list has them: the last 7 days, this week (from Monday), this month, the last 30 days. */
enum class QuickRange(val label: String) {
    LAST_7_DAYS("近7天"), WEEK("近一周"), MONTH("当月"), LAST_30_DAYS("近30天");

    /** The first and last day of the range, today last. */
    fun bounds(today: LocalDate = LocalDate.now()): Pair<LocalDate, LocalDate> = when (this) {
        LAST_7_DAYS -> today.minusDays(6)
        WEEK -> today.minusDays(((today.dayOfWeek.value + 6) % 7).toLong())
        MONTH -> today.withDayOfMonth(1)
        LAST_30_DAYS -> today.minusDays(29)
    } to today

    fun toDateRange(): Pair<LocalDate, LocalDate> = bounds()
}

/** The R8 name of SnackbarHostState.showSnackbar(message) that SyncReportCoroutine calls. */
suspend fun app.ui.community.S3_2.b(message: String) = showSnackbar(message)
