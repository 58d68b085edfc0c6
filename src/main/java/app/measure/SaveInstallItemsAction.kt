/*
 * Saves a task's install items by merging the edited entries over the order sheet already loaded
 * for that task and sending the whole map back. While the call runs, finishedState is true; every
 * outcome, success or failure, ends as a message in errorState, which is set but never cleared
 * here. After a successful save the task is reloaded through loadProduct.
 */
package app.measure

import android.util.Log
import b7.g
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import java.io.IOException
import kotlinx.coroutines.CoroutineScope

internal class SaveInstallItemsAction(
    private val viewModel: MeasureViewModel,
    private val measureId: Int,
    private val updates: Map<String, Any?>,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The previous message is not cleared first, so it stays visible until this save writes a
        // new one.
        viewModel.finishedState.value = true
        try {
            // The edited entries are merged over the order sheet currently loaded for the task
            val existing = (viewModel.measureTaskFlow.value as? SuccessResult<MeasureTaskDetailDto>)?.data?.order_sheet ?: emptyMap()
            // Update keys override loaded ones; an update whose value is null keeps the key with a
            // null value rather than removing it.
            val payload = HashMap<String, Any?>(existing).apply { putAll(updates) }
            // Only an IOException gets one retry; a second IOException falls to the outer catch,
            // and HTTP errors are not retried.
            val resp = try {
                viewModel.measureApi.updateOrderSheet(measureId, payload)
            } catch (e: IOException) {
                Log.w("BRISATRA", "Save install items IO error, retry once", e)
                viewModel.measureApi.updateOrderSheet(measureId, payload)
            }
            if (resp.isSuccessful) {
                viewModel.errorState.value = "安装事项已保存"
                // A failed refresh is only logged, so the saved message stays.
                try {
                    viewModel.loadProduct(measureId)
                } catch (e: Exception) {
                    Log.w("BRISATRA", "Refresh after install items save failed", e)
                }
            } else {
                val code = resp.code()
                // Prefer the "message" field of a JSON error body, else the first 80 characters of the body
                val errMsg = runCatching {
                    val rawError = resp.errorBody()?.string()
                    if (!rawError.isNullOrBlank()) {
                        val json = b7.c_2(rawError)
                        json.g("message", "").ifBlank {
                            rawError.take(80)
                        }
                    } else null
                }.getOrNull()
                val suffix = if (errMsg != null) "：$errMsg" else ""
                viewModel.errorState.value = "保存失败($code)$suffix"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Save install items error", e)
            val detail = e.message ?: "无详情"
            // A timeout, for example, shows the exception's simple class name followed by its
            // message.
            viewModel.errorState.value = "保存异常(${e.javaClass.simpleName})：$detail"
        } finally {
            viewModel.finishedState.value = false
        }
    }
}
