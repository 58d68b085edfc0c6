/*
 * Sends a create-room request for one project and reports the result through the view model's
 * shared message and loading state. On success it reloads the project with loadProduct. On failure
 * it shows the server's JSON "message" field, or else the HTTP status code.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureRoomBody
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class CreateRoomCoroutine(
    private val viewModel: MeasureViewModel,
    private val projectId: Int,
    private val roomName: String,
    private val description: String,
    private val area: Double?,
    private val floor: Int,
    private val height: Int?,
    private val selectedHoleIds: List<Int>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        // The old message is cleared first, so a stale result is not shown while this request
        // runs.
        viewModel.message.value = null
        try {
            val response = viewModel.measureApi.createRoom(
                projectId,
                MeasureRoomBody(roomName, description, area, floor, height, measureItems = selectedHoleIds)
            )
            if (response.isSuccessful) {
                viewModel.message.value = "房间已创建"
                viewModel.loadProduct(projectId)
            } else {
                val errorText = try {
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                // If errorText is null, JSONObject("") throws and serverMessage stays blank. For
                // example, a 500 with an HTML body shows 创建失败(500), while {"message":"x"} shows x.
                var serverMessage = ""
                try {
                    serverMessage = JSONObject(errorText ?: "").optString("message", "")
                } catch (e: Exception) {
                    // Body is not JSON; the status code is shown instead
                }
                viewModel.message.value = if (serverMessage.isBlank()) "创建失败(${response.code()})" else serverMessage
            }
        } catch (e: Exception) {
            Log.e("MeasureApp", "Create room error", e)
            viewModel.message.value = e.message ?: "网络错误"
        } finally {
            // Runs on success, on an error response and on a thrown exception, so the loading flag
            // always drops.
            viewModel.isLoading.value = false
        }
    }
}
