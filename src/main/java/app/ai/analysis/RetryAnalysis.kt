/*
 * Asks the API to retry one report, then posts a queued message and triggers a report reload. An
 * exception instead stores its message as the error and skips the reload.
 */
package app.ai.analysis

import kotlinx.coroutines.flow.update

class RetryAnalysis(private val viewModel: AiAnalysisViewModel, private val reportId: Int) {
    suspend operator fun invoke() {
            try {
                viewModel.api.retry(reportId)
                viewModel.mutableState.update { it.copy(message = "已重新排队") }
                viewModel.reloadReport()
            } catch (e: Exception) {
                viewModel.mutableState.update { it.copy(error = e.message) }
            }
    }
}
