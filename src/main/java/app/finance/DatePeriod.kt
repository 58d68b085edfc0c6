package app.finance

import java.time.DayOfWeek
import java.time.LocalDate

/** Period pills of the finance screens; each gives its first and last day as yyyy-MM-dd. */
enum class DatePeriod(val label: String) {
    TODAY("今日"),
    THIS_WEEK("本周"),
    THIS_MONTH("本月"),
    LAST_MONTH("上月"),
    THIS_QUARTER("本季度"),
    THIS_YEAR("本年");

    fun toDateRange(today: LocalDate = LocalDate.now()): Pair<String, String> {
        val (start, end) = when (this) {
            TODAY -> today to today
            THIS_WEEK -> today.with(DayOfWeek.MONDAY) to today
            THIS_MONTH -> today.withDayOfMonth(1) to today
            LAST_MONTH -> today.minusMonths(1).withDayOfMonth(1).let { it to it.withDayOfMonth(it.lengthOfMonth()) }
            THIS_QUARTER -> today.withMonth((today.monthValue - 1) / 3 * 3 + 1).withDayOfMonth(1) to today
            THIS_YEAR -> today.withDayOfYear(1) to today
        }
        return start.toString() to end.toString()
    }

    /** The first and last day, as the loaders destructure them. */
    fun range(): Pair<String, String> = toDateRange()

    companion object {
        val DEFAULT = THIS_MONTH
        val options: List<DatePeriod> = entries
    }
}
