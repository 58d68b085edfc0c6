/*
 * Pairs a metric value with its display label; data class equality compares both.
 */
package app.challenge

data class PkMetricOption(
    val value: String,
    val label: String
)
