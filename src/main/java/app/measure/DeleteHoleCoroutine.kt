/*
 * Deletes one hole from a project, then reloads the project on success. Outcomes are reported
 * through the view model's message and loading state, in the same order as the other request
 * coroutines.
 */
package app.measure

import android.util.Log
import kotlinx.coroutines.CoroutineScope

internal class DeleteHoleCoroutine(private val viewModel: MeasureViewModel, private val projectId: Int, private val holeId: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.value = true
        viewModel.message.value = null
        try {
            val response = viewModel.measureApi.deleteHole(projectId, holeId)
            if (response.isSuccessful) {
                viewModel.message.value = "洞口已删除"
                viewModel.loadProduct(projectId)
            } else {
                // The error body is not read here, so only the status code is shown.
                viewModel.message.value = "删除失败(${response.code()})"
            }
        } catch (e: Exception) {
            Log.e("MeasureApp", "Delete hole error", e)
            viewModel.message.value = e.message ?: "网络错误"
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
