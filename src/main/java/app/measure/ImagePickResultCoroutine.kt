/*
 * Copies a successful image-pick result into screen state: the full URL goes to the camera state,
 * the compressed value to the gallery state, the hole text is cleared, and then the upload view
 * model is reset. Any other picker state changes nothing.
 */
package app.measure

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.camera.FileUploadViewModel
import com.brisatra.app.ui.common.ImagePickerState

class ImagePickResultCoroutine(
    private val uiState: FileUploadViewModel,
    private val imagePickerState: State<ImagePickerState>,
    private val cameraState: MutableState<String?>,
    private val galleryState: MutableState<Boolean?>,
    private val holeState: MutableState<String>,
) {
    suspend operator fun invoke() {
        if (imagePickerState.value is ImagePickerState.Success) {
            // The cast repeats the type check because a property read through State cannot be
            // smart-cast.
            val success = imagePickerState.value as ImagePickerState.Success
            cameraState.value = success.fullUrl
            galleryState.value = success.compressed
            holeState.value = ""
            uiState.resetUploadState()
        }
    }
}
