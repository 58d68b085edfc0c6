// Joins: the reload that SaveReportCoroutine starts after a submit, under the class name it calls.
package app.dailyreport

/** Reloads today's report into [viewModel]'s state (loadDailyReport). */
class LoadDailyReportCoroutine(private val viewModel: DailyReportViewModel3) {
    suspend operator fun invoke() = viewModel.loadDailyReport()
}
