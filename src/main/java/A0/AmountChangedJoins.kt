// Joins Composer.c, changed(Double), as the customer detail's AmountRow compares its amount.
package A0

fun q_2.c(value: Double): Boolean = changed(value)
