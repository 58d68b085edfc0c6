/*
 * Immutable value holding income, an expense breakdown, its total and the expenseAllowed flag.
 */
package app.finance

data class PlData(
    val income: Double,
    val expenseByTop: List<Any>,
    val expenseTotal: Double,
    val expenseAllowed: Boolean
)
