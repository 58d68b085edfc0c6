/*
 * Cancels one transfer through measureApi.cancelTransfer, reloads on success and otherwise turns
 * the response into text on viewModel.errorState. loadingState.l(true) comes first, and
 * loadingState.l(false) runs in finally on every path.
 */
package app.measure

import android.util.Log
import b7.g

/** 撤销量房师指派 */
class CancelTransferTask(
    val viewModel: MeasureUploadViewModel,
    val transferId: Int,
) {
    suspend fun invoke() {
        viewModel.loadingState.l(true)
        viewModel.errorState.l(null)
        try {
            val result = viewModel.measureApi.cancelTransfer(transferId)
            if (result.a.i()) {
                viewModel.errorState.m(null, "已撤销量房师指派")
                viewModel.loadProduct(transferId)
            } else {
                // 尝试从错误响应体中读取 message 字段
                val body = try {
                    result.c?.s()
                } catch (_: Exception) {
                    null
                }
                // The body read and the message lookup each have their own catch, so a bad body
                // gives an empty msg instead of reaching the outer catch. A null body is looked up
                // as an empty string.
                val msg = try {
                    b7.c_2(body ?: "").g("message", "")
                } catch (_: Exception) {
                    ""
                }
                viewModel.errorState.l(
                    if (msg.isBlank()) "撤销失败(${result.a.x})" else msg
                )
            }
        } catch (e: Exception) {
            Log.e("AppLog", "Cancel transfer error", e)
            viewModel.errorState.m(null, e.message ?: "网络错误")
        } finally {
            viewModel.loadingState.l(false)
        }
    }
}
