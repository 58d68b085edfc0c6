/*
 * Saves a result remark for a measure and reports the result through the error state. It turns the
 * loading flag on before the request and off afterwards.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureResultBody

suspend fun saveRemarkCoroutine(
    viewModel: MeasureUploadViewModel,
    measureId: Int,
    remark: String
) {
    viewModel.loadingState.value = true
    viewModel.errorState.value = null
    try {
        val resp = viewModel.measureApi.updateResult(measureId, MeasureResultBody(result_remark = remark))
        if (resp.isSuccessful) {
            viewModel.errorState.value = "特殊需求已保存"
            viewModel.loadProduct(measureId)
        } else {
            viewModel.errorState.value = "保存失败(${resp.code()})"
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Save result remark error", e)
        viewModel.errorState.value = e.message ?: "网络错误"
    } finally {
        // This runs after success, an error code or an exception alike, so loading is cleared in
        // every case.
        viewModel.loadingState.value = false
    }
}
