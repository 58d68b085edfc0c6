// Joins (I11): the amounts of a manager report's card, in the format of the report page.
package app.managerreport

internal fun money(amount: Double): String = formatAmount(amount)
