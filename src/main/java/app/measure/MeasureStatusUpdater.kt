/*
 * Starts measuring a task. The status call raises loadingState for its whole run, and every
 * outcome ends up as a message in errorState: a notice on success, the server's or a coded text on
 * failure, the exception's message on error.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureStatusBody
import kotlinx.coroutines.CoroutineScope

/** 开始量房：PUT measure-tasks/{id}/status 进行中, then the task is reloaded; the outcome goes to errorState like the other task actions. */
class MeasureStatusUpdater(
    private val viewModel: MeasureViewModel,
    private val measureId: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadingState.value = true
        // Cleared first, so a message left from an earlier action is not taken for this one's.
        viewModel.errorState.value = null
        try {
            val response = viewModel.measureApi.updateStatus(measureId, MeasureStatusBody("进行中"))
            if (response.isSuccessful) {
                viewModel.errorState.value = "已开始量房"
                viewModel.loadProduct(measureId)
            } else {
                // The HTTP code goes into the fallback text, so a 403 gives 操作失败(403).
                viewModel.errorState.value = viewModel.parseErrorMessage(response.errorBody()?.string(), "操作失败(${response.code()})")
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Start measure error", e)
            viewModel.errorState.value = e.message ?: "网络错误"
        } finally {
            // In finally, so the flag drops after success, failure and exception alike.
            viewModel.loadingState.value = false
        }
    }
}
