// Joins (I11): the amounts of a manager report's card, in the format of the report page.
package app.managerreport

internal fun money(amount: Double): String = formatAmount(amount)

/** The month totals' amounts (MonthAccumCard), in the format of the report page. */
internal object MeasureUtilsEx {
    fun formatAmount(amount: Double): String = app.managerreport.formatAmount(amount)
}
