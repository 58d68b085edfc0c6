/*
 * Fetches a WeChat mini-program link for one scene id and opens it with an ACTION_VIEW intent. It
 * shares state with the view model: busyState is set while the request runs, and reportState
 * receives any error text.
 */
package app.measure

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlin.coroutines.cancellation.CancellationException

/**
 * 拉取微信小程序跳转链接并唤起微信；失败时写入错误提示，请求期间维护加载状态。
 */
class WxSchemeLinkLoader(
    private val viewModel: MeasureViewModel,
    private val sceneId: Int,
    private val context: Context
) {
    suspend fun load() {
        // busyState is set before the request and cleared in finally, so it resets on success, on
        // failure and on cancellation.
        viewModel.busyState.value = true
        try {
            val response = viewModel.measureApi.getWxScheme(sceneId)
            val openlink = response.body()?.data?.openlink
            // A successful response with a null or blank openlink goes to the else branch. There
            // errorBody is null, so the fallback applies, for example "获取小程序链接失败(200)".
            if (response.isSuccessful && !openlink.isNullOrBlank()) {
                try {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(openlink)))
                } catch (e: Exception) {
                    viewModel.reportState.value = "无法唤起微信，请确认已安装微信"
                }
            } else {
                val body = response.errorBody()?.string()
                viewModel.reportState.value =
                    viewModel.parseErrorMessage(body, "获取小程序链接失败(${response.code()})")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates and is not reported as
            // a link error.
            throw e
        } catch (e: Exception) {
            viewModel.reportState.value = "获取小程序链接失败：${e.message ?: "未知错误"}"
        } finally {
            viewModel.busyState.value = false
        }
    }
}
