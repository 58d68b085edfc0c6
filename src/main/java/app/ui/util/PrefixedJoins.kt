// Joins BooleanHashCombiner.prefixed, the R8 outline that the member rows of app.ui.sales.SalesListItemRenderer call to
// build "私海:N": the prefix, then the number.
package app.ui.util

fun BooleanHashCombiner.prefixed(value: Int, prefix: String): String = prefix + value
