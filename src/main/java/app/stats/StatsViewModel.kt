// StatsViewModel: in no file; written from its one call, MultiStepAction's kind 12 (a chosen member's sales stats over the
// last days of the chosen range, from dashboard/sales-stats).
package app.stats

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.SalesStatsDto
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class StatsViewModel(private val api: DashboardApi) : ViewModel() {
    val stats = MutableStateFlow<SalesStatsDto?>(null)

    internal suspend fun load(salesId: Int, startDate: String, endDate: String) {
        stats.value = api.getSalesStats(null, startDate, endDate, salesId).body()?.data
    }

    companion object {
        /** The first day of the last [days] days, today included. */
        fun startDate(days: Int): String = LocalDate.now().minusDays(days - 1L).toString()

        fun endDate(): String = LocalDate.now().toString()
    }
}

/** The load in the compiled form kind 12 launches it (the last argument was the coroutine's continuation). */
@Suppress("UNUSED_PARAMETER")
fun LoadStatsCoroutine(viewModel: StatsViewModel, salesId: Int, startDate: String, endDate: String, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { viewModel.load(salesId, startDate, endDate) }
