/*
 * Fetches the finance overview and publishes NoneResult, SuccessResult or ErrorResult into
 * approvalStatus.
 */
package app.finance

import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

public suspend fun FinanceViewModel.loadOverview() {
  // An earlier success stays shown while reloading; any other state is reset to NoneResult.
  if (approvalStatus.value !is SuccessResult) approvalStatus.value = NoneResult
  try {
    val res = financeApi.getOverview()
    val data = res.body()?.data
    // A successful response whose body data is null still becomes an error.
    if (res.isSuccessful && data != null) {
      approvalStatus.value = SuccessResult(data)
    } else {
      approvalStatus.value = ErrorResult("加载失败：${res.message()}")
    }
  } catch(e: Exception) { approvalStatus.value = ErrorResult("网络错误：${e.message}") }
}
