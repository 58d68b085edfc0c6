/*
 * Fetches today's report with viewModel.api.myToday() and writes the outcome to the view model's
 * _uiState. On a successful response with data, the whole state is replaced: it is marked
 * submitted when the report status is "submitted", and the non-null follow_up_id values of the
 * recordings are gathered into a set. Any other response, or an exception, keeps the prior state
 * and only sets loaded.
 */
package app.managerreport

import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

class TodayReportLoader(
    val viewModel: ManagerReportViewModel3
) : suspend (CoroutineScope) -> Unit {
    /** The launched form (StartOnceCoroutine). */
    constructor(viewModel: ManagerReportViewModel3, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val r = viewModel.api.myToday()
            val todayData = r.body()?.data
            if (r.isSuccessful && todayData != null) {
                val state = viewModel._uiState
                state.value = AddToReportUiState(
                    loaded = true,
                    submitted = todayData.report?.status == "submitted",
                    draftFollowUpIds = (todayData.recordings ?: emptyList()).mapNotNull { it.follow_up_id }.toSet()
                )
                return
            }
            val state = viewModel._uiState
            state.value = state.value.copy(loaded = true)
        } catch (e: Exception) {
            // Cancellation is rethrown so the launching scope ends normally rather than logging a
            // load error.
            if (e is CancellationException) throw e
            Log.e("ManagerReport", "addToReport load error", e)
            val state = viewModel._uiState
            state.value = state.value.copy(loaded = true)
        }
    }
}
