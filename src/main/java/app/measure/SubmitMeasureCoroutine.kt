/*
 * Submits one measure through the view model's API and reports the result only through the view
 * model's shared states. Loading is true while the call runs. errorState receives a fixed success
 * text, a parsed server error or the exception text, and savingState is set only on success.
 */
package app.measure

import android.util.Log

class SubmitMeasureCoroutine(
    private val viewModel: MeasureViewModel,
    private val measureId: Int,
) {
    suspend operator fun invoke() {
        viewModel.loadingState.value = true
        // Clearing first keeps an earlier message from showing beside the new result.
        viewModel.errorState.value = null
        try {
            val response = viewModel.measureApi.submit(measureId)
            if (response.isSuccessful) {
                viewModel.errorState.value = "量尺结果已提交"
                viewModel.savingState.value = true
            } else {
                // The body text and a fallback that carries the status code, for example 500, both
                // go to parseErrorMessage.
                viewModel.errorState.value =
                    viewModel.parseErrorMessage(response.errorBody()?.string(), "提交失败(${response.code()})")
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Submit measure error", e)
            viewModel.errorState.value = e.message ?: "网络错误"
        } finally {
            // Runs on success, on an HTTP error and on an exception alike.
            viewModel.loadingState.value = false
        }
    }
}
