// Joins the made-up name app.ui.format.DateFormats (a report date as the report lists show it), as the manager
// report detail's title (app.ui.sales.ReportStatusRows) calls it.
package app.ui.format

object DateFormats {
    @JvmStatic fun formatDate(date: String?): String = app.common.formatDate(date)
}
