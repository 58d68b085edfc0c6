/*
 * Immutable drill-down screen state that starts loading, with no items and no sum.
 */
package app.managerreport

data class BizDrillUi(
    val type: String,
    val loading: Boolean = true,
    val items: List<Any> = emptyList(),
    val sum: Double? = null
)
