/*
 * Builds five history records on the device for the given period, with no network call, and stores
 * them in uiState.history.
 */
package app.challenge

import java.util.Calendar

/** 在本地生成最近 5 个周期的历史记录。 */
internal class LoadTrendCoroutine(
    private val viewModel: PkViewModel,
    private val period: Period,
) {
    suspend operator fun invoke() {
        val calendar = Calendar.getInstance()
        val data = mutableListOf<HistoryRecord>()

        // Each pass clones the current calendar and shifts it back i months, 3i months or i years,
        // so the records run from newest to oldest.
        for (i in 1..5) {
            val cal = calendar.clone() as Calendar
            when (period) {
                Period.MONTH ->
                    cal.add(Calendar.MONTH, -i)
                Period.QUARTER ->
                    cal.add(Calendar.MONTH, -i * 3)
                Period.YEAR ->
                    cal.add(Calendar.YEAR, -i)
            }

            val label = when (period) {
                Period.MONTH ->
                    "${cal.get(Calendar.YEAR)}-${"%02d".format(cal.get(Calendar.MONTH) + 1)}"
                // The quarter comes from the zero-based month: August is 7, 7/3 = 2, giving Q3.
                Period.QUARTER ->
                    "${cal.get(Calendar.YEAR)}-Q${(cal.get(Calendar.MONTH) / 3) + 1}"
                Period.YEAR ->
                    "${cal.get(Calendar.YEAR)}"
            }

            data.add(
                HistoryRecord(
                    rank = ((i + 1) % 5) + 1,
                    period = label,
                    gap = when (period) {
                        Period.MONTH ->
                            180000.0 - (15000 * i)
                        Period.QUARTER ->
                            540000.0 - (45000 * i)
                        Period.YEAR ->
                            2180000.0 - (180000 * i)
                    }.coerceAtLeast(0.0)
                )
            )
        }

        viewModel.uiState.value = viewModel.uiState.value.copy(history = data)
    }
}
