package app.challenge

/** The performance page's period; apiValue is the `period` query value of the performance endpoints. */
enum class Period(val label: String, val apiValue: String) {
    MONTH("本月", "month"),
    QUARTER("本季度", "quarter"),
    YEAR("本年", "year")
}
