/*
 * Moves the report history one month back or forward from the owner's current month, then asks the
 * owner to load that month.
 */
package app.dailyreport

import java.time.YearMonth

class MonthNavigationAction(private val owner: DailyReportViewModel, private val kind: Int) {
    operator fun invoke() {
        // Kind 0 goes back; any other kind value goes forward.
        when (kind) {
            0 -> {
                val uiState = owner.uiState
                val newMonth = uiState.value.month.minusMonths(1)
                owner.loadHistory(newMonth)
                return
            }
            else -> {
                val uiState2 = owner.uiState
                val newMonth2 = uiState2.value.month.plusMonths(1)
                // Forward never passes the current month: when this month is already shown, the
                // next one is in the future and nothing loads.
                if (!newMonth2.isAfter(YearMonth.now())) {
                    owner.loadHistory(newMonth2)
                }
                return
            }
        }
    }
}
