/*
 * Moves the month in MonthlyReportViewModel's uiState one step back or forward. Each change clears
 * the list and then calls refresh.
 */
package app.managerreport

import java.time.YearMonth

// Backs the prev/next-month handlers of month navigation.
internal class MonthShiftAction(
    private val viewModel: MonthlyReportViewModel,
    private val direction: Int,
) : () -> Unit {
    override fun invoke() {
        // 0 means back; any other value means forward.
        when (direction) {
            0 -> { // prev
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    month = viewModel.uiState.value.month.minusMonths(1), list = emptyList()
                )
                viewModel.refresh()
            }
            else -> { // next
                val month = viewModel.uiState.value.month.plusMonths(1)
                val now = YearMonth.now()
                // Forward stops at the current month: if the shown month equals now, the next
                // month is after now and nothing changes.
                if (!month.isAfter(now)) {
                    viewModel.uiState.value = viewModel.uiState.value.copy(month = month, list = emptyList())
                    viewModel.refresh()
                }
            }
        }
    }
}
