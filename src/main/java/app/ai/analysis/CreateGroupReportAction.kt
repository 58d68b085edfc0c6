/*
 * Starts a group report for a date range through the view model's api, then shows an info message
 * and reloads the group list; a failed response or thrown exception sets the state's error
 * instead.
 */
package app.ai.analysis

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CreateGroupReportAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke(startDate: String, endDate: String) {
        try {
            val res = viewModel.api.createGroupReport(mapOf("start" to startDate, "end" to endDate))
            if (!res.isSuccessful) {
                viewModel.mutableState.update { it.copy(error = "发起失败(${res.message()})") }
                return
            }
            viewModel.mutableState.update { it.copy(reportInfo = "已加入分析队列，完成后会收到通知") }
            // The reload runs only after a 1500 ms pause, and this coroutine stays suspended for
            // that time.
            delay(1500)
            viewModel.loadGroupReportAction()
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(error = e.message) }
        }
    }
}
