/*
 * Fetches the target list for a period's account and maps the response onto the targets state as
 * none, empty, success or error.
 */
package app.challenge

import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult

/** 按周期加载目标列表，并更新 targets 状态。 */
internal class LoadTargetsCoroutine(
    private val viewModel: PkViewModel,
    private val account: Period,
) {
    suspend operator fun invoke() {
        // Resetting to NoneResult first clears the previous result while the request runs.
        viewModel.targets.value = NoneResult
        try {
            val result = viewModel.performanceApi.listTargets(account.accountId)

            // A successful response whose body or data is null takes the error branch, the same as
            // an HTTP failure.
            if (result.isSuccessful && result.body()?.data != null) {
                val targetList = result.body()!!.data!!
                viewModel.targets.value = if (targetList.isEmpty()) {
                    EmptyResult
                } else {
                    SuccessResult(targetList)
                }
            } else {
                viewModel.targets.value = ErrorResult("目标列表加载失败：${result.message()}")
            }
        } catch (e: Exception) {
            viewModel.targets.value = ErrorResult("网络错误：${e.message}")
        }
    }
}
