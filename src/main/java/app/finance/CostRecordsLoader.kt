/*
 * Loads reimbursable cost records, 100 per page, into the cost view model's list state, filtered
 * by reimbursement status and date, and maps each outcome to a result state.
 */
package app.finance

import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

internal suspend fun FinanceCostViewModel.loadCostRecords() {
    // An existing success stays on screen during the reload; any other state resets to NoneResult
    // first.
    if (listState.value !is SuccessResult<*>)
        listState.value = NoneResult
    val params = mutableMapOf(
        "need_reimburse" to "1",
        "pageSize" to "100",
    )
    // Only pending and done add a status filter; any other value, null included, loads records of
    // every status.
    when (statusState.value) {
        "pending" -> params["reimburse_status"] = "pending"
        "done" -> params["reimburse_status"] = "done"
    }
    params.putAll(buildDateParams())
    try {
        val result = costApi.records(params)
        val payload = result.body()?.data?.data
        if (result.isSuccessful && payload != null) {
            listState.value = if (payload.isEmpty()) EmptyResult else SuccessResult(payload as List<Any>)
        } else {
            val msg = when (val code = result.code()) {
                403 -> "无「成本利润查看」权限"
                else -> "加载失败：$code"
            }
            listState.value = ErrorResult(msg)
        }
    } catch (e: Exception) {
        listState.value = ErrorResult("网络错误：${e.message}")
    }
}
