/*
 * Fetches the line items of one business code for the view model's report into its drill state. A
 * loading entry is written first, then either the items and sum, or no drill plus an error
 * message.
 */
package app.managerreport

// Loads the line items of one business type into the drill-down state.
internal suspend fun bizDetailLoad(
    viewModel: ManagerReportViewModel, bizCode: String,
) {
    // Written before the request, so items from an earlier code do not linger while it runs.
    viewModel.uiState.value = viewModel.uiState.value.copy(drill = BizDrillUi(type = bizCode, loading = true, items = emptyList()))
    try {
        val response = viewModel.api.bizDetail(viewModel.reportId, bizCode)
        val data = response.body()?.data
        if (response.isSuccessful && data != null) {
            // A null items list counts as empty.
            val items = data.items ?: emptyList()
            viewModel.uiState.value = viewModel.uiState.value.copy(drill = BizDrillUi(type = bizCode, loading = false, items = items, sum = data.sum_amount))
        } else {
            viewModel.uiState.value = viewModel.uiState.value.copy(drill = null, error = response.body()?.message ?: "加载明细失败")
        }
    } catch (e: Exception) {
        android.util.Log.e("ManagerReport", "bizDetail error", e)
        viewModel.uiState.value = viewModel.uiState.value.copy(drill = null, error = "网络错误，请稍后重试")
    }
}
