/*
 * Starts pendingCountJob in the view model's own scope, then loads the report for today's date.
 * launch returns at once, so loadDay does not wait for that job.
 */
package app.dailyreport

import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class InitTodayCoroutine(private val vm: DailyReportViewModel2) {
    suspend fun run(coroutineScope: CoroutineScope) {
        vm.viewModelScope.launch { pendingCountJob(vm) }
        val date = LocalDate.now()
        vm.loadDay(date)
    }
}
