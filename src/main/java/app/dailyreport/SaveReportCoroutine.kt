/*
 * Submits the daily report form through the view model's API and shows progress and outcome in its
 * state flow. It first marks the state as saving and clears any old error, then builds the request
 * from that snapshot. A response that succeeds with code 0 marks the report submitted and reloads
 * it in viewModelScope. Any other response shows the server message or a fallback text, and an
 * exception while sending or reading logs the error and shows a network message.
 */
package app.dailyreport

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.UpsertDailyReportBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SaveReportCoroutine(private val viewModel: DailyReportViewModel3) {

    suspend operator fun invoke() {
        val state = viewModel.state
        val initial = state.value.copy(
            saving = true,
            error = null
        )
        // The body is built from this snapshot, so edits made while the request runs are not sent.
        state.value = initial

        val result = try {
            val body = UpsertDailyReportBody(
                report_date = initial.date,
                new_leads = initial.values["new_leads"] ?: 0,
                revisit_count = initial.values["revisit_count"] ?: 0,
                high_intent_count = initial.values["high_intent_count"] ?: 0,
                store_reception = initial.values["store_reception"] ?: 0,
                onsite_measure = initial.values["onsite_measure"] ?: 0,
                deal_in_3d = initial.values["deal_in_3d"] ?: 0,
                deal_in_7d = initial.values["deal_in_7d"] ?: 0,
                feedback = initial.feedback.trim().takeIf { it.isNotBlank() },
                tomorrow_plan = initial.tomorrowPlan.trim().takeIf { it.isNotBlank() }
            )
            viewModel.api.upsertMy(body)
        } catch (e: Exception) {
            showNetworkError(state, e)
            return
        }

        try {
            if (result.isSuccessful && (result.body() as ApiResponse<*>?)?.code == 0) {
                state.value = state.value.copy(
                    saving = false,
                    submitted = true
                )
                // The reload runs in its own coroutine, so invoke returns without waiting for it.
                viewModel.viewModelScope.launch { viewModel.loadDailyReport() }
            } else {
                state.value = state.value.copy(
                    saving = false,
                    error = (result.body() as ApiResponse<*>?)?.message ?: "提交失败"
                )
            }
        } catch (e: Exception) {
            showNetworkError(state, e)
        }
    }

    /**
     * Both catch blocks use this to clear saving and set a fixed network error text.
     */
    private fun showNetworkError(state: MutableStateFlow<DailyReportWriteUi>, e: Exception) {
        Log.e("DailyReport", "save error", e)
        state.value = state.value.copy(
            saving = false,
            error = "网络错误，请稍后重试"
        )
    }
}
