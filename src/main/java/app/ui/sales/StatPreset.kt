/*
 * Pairs a customer stat with start and end strings as one value.
 */
package app.ui.sales

data class StatPreset(val type: CustomerStat, val start: String, val end: String)
