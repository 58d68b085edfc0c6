/*
 * Sends one room update through the view model's API and reports the outcome in its shared state.
 * loadingState is set true before the request and reset in finally on every path. errorState
 * carries whichever message results, including the success text. On success it also calls
 * loadProduct for the same measure so the screen reloads the saved data.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureRoomBody
import org.json.JSONObject

/**
 * Saves the edited room and reports the outcome through the view model's loading and message state.
 */
class UpdateRoomAction(
    private val viewModel: MeasureViewModel,
    val measureId: Int,
    val roomId: Int,
    val name: String,
    val remark: String?,
    val area: Double?,
    val noWindow: Int,
    val bunker: Int?
) {
        suspend fun invoke() {
            viewModel.loadingState.value = true
            // Clears any earlier message so a stale one is not shown while this request runs.
            viewModel.errorState.value = null
            try {
                // A null remark is sent as an empty string and a null bunker as 0, while a null
                // area is passed on unchanged.
                val response = viewModel.measureApi.updateRoom(measureId, roomId, MeasureRoomBody(
                    name,
                    if (remark != null) remark else "",
                    area,
                    noWindow,
                    if (bunker != null) bunker else 0
                ))
                if (response.isSuccessful) {
                    viewModel.errorState.value = "房间已保存"
                    viewModel.loadProduct(measureId)
                } else {
                    var errorBody: String? = null
                    try {
                        // Reading the error body can throw; a failure leaves errorBody null and
                        // ends in the status-code message.
                        errorBody = response.errorBody()?.string()
                    } catch (e: Exception) {
                    }
                    // The server's "message" field, if the error body is JSON
                    var msg = ""
                    try {
                        // A null or non-JSON body makes the JSONObject constructor throw, which
                        // leaves msg empty.
                        msg = JSONObject(if (errorBody != null) errorBody else "").optString("message", "")
                    } catch (e: Exception) {
                    }
                    // For example, a 500 response without a non-blank "message" shows the fixed
                    // text followed by "(500)".
                    viewModel.errorState.value = if (msg.isBlank()) "保存失败(" + response.code() + ")" else msg
                }
            } catch (e: Exception) {
                Log.e("BRISATRA", "Update room error", e)
                // Network and other thrown errors show their own message when it is present,
                // otherwise the fixed fallback.
                viewModel.errorState.value = if (e.message != null) e.message else "网络错误"
            } finally {
                viewModel.loadingState.value = false
            }
        }
    }
