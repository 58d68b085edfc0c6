/*
 * Requests a sales report for one sales id and date range; on success it posts an info message,
 * then after a 1500 ms pause calls the view model's report loader.
 */
package app.ai.analysis

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class CreateSalesReportAction(private val viewModel: AiAnalysisViewModel) {
    suspend operator fun invoke(salesId: Int, startDate: String, endDate: String) {
        try {
            val res = viewModel.api.createSalesReport(mapOf("sales_id" to salesId, "start" to startDate, "end" to endDate))
            if (!res.isSuccessful) {
                viewModel.mutableState.update { it.copy(error = "生成失败(${res.message()})") }
                return
            }
            viewModel.mutableState.update { it.copy(reportInfo = "报告生成中，完成后会收到通知") }
            delay(1500)
            viewModel.loadReportAction()
        } catch (e: Exception) {
            // A thrown exception with no message leaves error set to null.
            viewModel.mutableState.update { it.copy(error = e.message) }
        }
    }
}
