/*
 * Transfers one measure to a target user with an optional reason and remark, and reports the
 * outcome through the view model's states. confirmState stays true for the whole call. On success,
 * errorState gets a fixed confirmation and deleteState is set. HTTP errors show text derived from
 * the body or a status-code fallback, and exceptions show their message.
 */
package app.measure

import android.util.Log
import b7.g
import com.brisatra.app.data.remote.api.MeasureTransferBody

class TransferMeasureCoroutine(
    private val viewModel: MeasureViewModel,
    private val measureId: Int,
    private val targetUserId: Int,
    private val reason: String,
    private val remark: String?,
) {
    suspend operator fun invoke() {
        var message = ""
        viewModel.confirmState.value = true
        viewModel.errorState.value = null
        try {
            val body = MeasureTransferBody(
                targetUserId,
                reason.takeIf { it.isNotBlank() },
                remark?.takeIf { it.isNotBlank() }
            )
            val response = viewModel.measureApi.transfer(measureId, body)
            if (response.isSuccessful) {
                viewModel.errorState.value = "已转交复尺，通知已发送给量房师"
                viewModel.deleteState.value = true
            } else {
                // Reading the body can throw, and that case is treated like a missing body.
                val errorText = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                try {
                    // message stays empty if this throws, which selects the status-code fallback
                    // below.
                    message = b7.c_2(errorText ?: "").g("message", "")
                } catch (e: Exception) {
                    // Unparseable error body: fall back to the status code message
                }
                viewModel.errorState.value = if (message.isBlank()) "转交失败(${response.code()})" else message
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Transfer measure error", e)
            viewModel.errorState.value = e.message ?: "网络错误"
        } finally {
            viewModel.confirmState.value = false
        }
    }
}
