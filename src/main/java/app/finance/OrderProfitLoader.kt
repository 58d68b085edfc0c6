/*
 * Fetches order profit for the view model's current filter date range and sort. The outcome is
 * published to statusState as NoneResult, EmptyResult, SuccessResult or ErrorResult.
 */
package app.finance

import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

class OrderProfitLoader(private val viewModel: FinanceCostViewModel2) {
    suspend fun load() {
        // keep a shown SuccessResult while reloading, otherwise reset to NoneResult
        if (viewModel.statusState.value !is SuccessResult) {
            viewModel.statusState.value = NoneResult
        }
        val (startDate, endDate) = viewModel.filterState.value.range()
        try {
            // Asks for a single page of up to 100 rows.
            val res = viewModel.costApi.orderProfit(
                mapOf(
                    "start_date" to startDate,
                    "end_date" to endDate,
                    "sort" to viewModel.sortState.value,
                    "pageSize" to "100"
                )
            )
            val body = res.body()?.data
            val errorCode = res.code()
            if (res.isSuccessful && body != null) {
                // An empty inner data list shows EmptyResult rather than an empty success.
                viewModel.statusState.value = if(body.data.isEmpty()) EmptyResult  else SuccessResult(body)
            } else {
                // A 403 gets a cost-and-profit permission message. Any other failure shows its
                // HTTP code, and a success with a null body shows 200.
                viewModel.statusState.value =
                    ErrorResult(if (errorCode == 403) "无「成本利润查看」权限" else "加载失败：$errorCode")
            }
        } catch (e: Exception) {
            // Any thrown Exception becomes a network error message, and a null message shows as
            // "null".
            viewModel.statusState.value =
                ErrorResult("网络错误：${e.message}")
        }
    }
}
