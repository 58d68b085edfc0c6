/*
 * Sends a layout string as the task's measure result, with loadingState set for the call and the
 * old message cleared first. Success posts a saved message and reloads the task; failure posts the
 * HTTP code or the exception message.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureResultBody
import kotlinx.coroutines.CoroutineScope

internal class SaveLayoutAction(val viewModel: MeasureViewModel, val measureId: Int, val layout: String) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        viewModel.loadingState.value = true
        viewModel.errorState.value = null
        try {
            val resp = viewModel.measureApi.updateResult(measureId, MeasureResultBody(layout))
            if (resp.isSuccessful) {
                viewModel.errorState.value = "户型已保存"
                // The reload runs inside the try, so an exception from it replaces the saved
                // message through the catch.
                viewModel.loadProduct(measureId)
            } else {
                viewModel.errorState.value = "保存失败(${resp.code()})"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Save layout error", e)
            viewModel.errorState.value = e.message ?: "网络错误"
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
