/*
 * Marks a measure task as abnormal with a remark and reports the outcome through the error state,
 * which also carries the success text. On success the task is reloaded, and loading is cleared in
 * every case.
 */
package app.measure

import android.util.Log
import com.brisatra.app.data.remote.api.MeasureStatusBody

/**
 * 上报测量任务异常
 * 
 * @param measureId 任务ID
 * @param remark 异常说明
 */
suspend fun MeasureViewModel.reportAbnormal(measureId: Int, remark: String) {
    _loading.value = true
    _error.value = null
    try {
        val result = measureApi.updateStatus(
            measureId,
            MeasureStatusBody("异常", remark)
        )
        if (result.isSuccessful) {
            _error.value = "异常已上报"  // 复用error字段显示成功消息
            loadProduct(measureId)  // 刷新
        } else {
            val errBody = result.errorBody()?.string()
            // The server error body is parsed for a message, falling back to text with the status
            // code.
            _error.value = parseErrorMessage(errBody, "上报失败(${result.code()})")
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Report exception error", e)
        _error.value = e.message ?: "网络错误"
    } finally {
        _loading.value = false
    }
}
