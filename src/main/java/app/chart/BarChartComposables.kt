package app.chart

/** Message types by category: to-dos ask the user to act (reminders, assignments, transfers); the rest are notices. */
object BarChartComposables {
    fun isTodo(type: String?): Boolean =
        type != null && (type.endsWith("_reminder") || type == "customer_assign" || type == "measure_transfer")

    fun isNotice(type: String?): Boolean = !isTodo(type)
}
