// S3.formatDecimal as the worker sheet's customer section calls it: the report helpers' one-decimal number.
package S3

fun formatDecimal(value: Double): String = app.report.ui.ReportUiHelpers.formatDecimal(value)
