/*
 * Saves one photo's annotation through measureApi inside viewModelScope, then reloads the measure
 * on success.
 */
package app.measure

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.UpdatePhotoAnnotationBody
import kotlinx.coroutines.launch

/** 修改照片备注，成功后重新加载数据 */
internal fun MeasureViewModel.updatePhotoAnnotation(measureId: Int, photoId: Int, annotation: String) {
    viewModelScope.launch {
        // Raises loading and clears any earlier message before the call. The finally block drops
        // loading on success, HTTP failure or exception.
        _loadingState.value = true
        _errorState.value = null
        try {
            val response = measureApi.updatePhotoAnnotation(measureId, photoId, UpdatePhotoAnnotationBody(annotation))
            if (response.isSuccessful) {
                // The success notice also goes through _errorState.
                _errorState.value = "备注已更新"
                loadProduct(measureId)
            } else {
                // On a non-2xx response the message shows the status code, for example 404.
                _errorState.value = "更新失败(${response.code()})"
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Update photo annotation error", e)
            _errorState.value = e.message ?: "网络错误"
        } finally {
            _loadingState.value = false
        }
    }
}
