/*
 * Loads one sales report's detail into state. It first clears the old detail and raises
 * detailLoading, so a stale report is never shown. The loading flag is lowered again on success or
 * on exception.
 */
package app.ai.analysis

import kotlinx.coroutines.flow.update

class LoadSalesReportDetail(
    private val viewModel: AiAnalysisViewModel,
    private val reportId: Int,
) {
    suspend operator fun invoke() {
        viewModel.mutableState.update { it.copy(reportDetail = null, detailLoading = true) }
        try {
            val resp = viewModel.api.salesReportDetail(reportId)
            // data is null when the response is not successful, so an HTTP error ends with no
            // detail and no error message.
            viewModel.mutableState.update { it.copy(reportDetail = resp.body()?.data, detailLoading = false) }
        } catch (e: Exception) {
            viewModel.mutableState.update { it.copy(detailLoading = false, error = e.message) }
        }
    }
}
