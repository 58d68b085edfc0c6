/*
 * Deletes one photo from a project, then reloads the project with loadProduct on success. It
 * raises the shared loading flag for the duration of the call. Any outcome is reported through the
 * view model's message state.
 */
package app.measure

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class DeletePhotoCoroutine(private val viewModel: MeasureViewModel, private val projectId: Int, private val photoId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        viewModel.message.value = null
        try {
            val response = viewModel.measureApi.deletePhoto(projectId, photoId)
            if (response.isSuccessful) {
                viewModel.message.value = "照片已删除"
                viewModel.loadProduct(projectId)
            } else {
                val errorText = try {
                    // The body read is wrapped on its own, so a failure here leads to the
                    // status-code message instead of the outer catch.
                    response.errorBody()?.string()
                } catch (e: Exception) {
                    null
                }
                var serverMessage = ""
                try {
                    // A missing message field also gives "", so a 404 with {} shows 删除失败(404).
                    serverMessage = JSONObject(errorText ?: "").optString("message", "")
                } catch (e: Exception) {
                    // Body is not JSON; the status code is shown instead
                }
                viewModel.message.value = if (serverMessage.isBlank()) "删除失败(${response.code()})" else serverMessage
            }
        } catch (e: Exception) {
            Log.e("MeasureApp", "Delete photo error", e)
            // Exceptions with no message fall back to the generic network text.
            viewModel.message.value = e.message ?: "网络错误"
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
