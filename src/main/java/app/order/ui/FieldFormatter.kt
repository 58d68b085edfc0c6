/*
 * Applies one upload state to the order form's two photo lists and its busy flag. A success or an
 * error clears the busy flag and then calls uploadViewModel.resetUploadState. CaptureBusy only
 * raises the flag.
 */
package app.order.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.camera.CaptureBusy
import app.camera.FileUploadViewModel
import app.camera.ImagePickerErrorState
import app.camera.ImagePickerState
import app.camera.ImagePickerSuccessState

// Handles an upload result: stores the URL in the target photo list or reports the failure.
internal suspend fun PhotoUploadCollector(
    configPhotos: SnapshotStateList<String>,
    contractPhotos: SnapshotStateList<String>,
    uploadViewModel: FileUploadViewModel,
    context: Context,
    uploadState: State<ImagePickerState>,
    uploadTarget: MutableState<String>,
    isUploading: MutableState<Boolean>,
) {
    when (val state = uploadState.value) {
        is ImagePickerSuccessState -> {
            // Only the exact value "config" routes the URL to configPhotos; every other target
            // value adds it to contractPhotos.
            val receiptsScope = uploadTarget.value == "config"
            if (receiptsScope) {
                configPhotos.add(state.url)
            } else {
                contractPhotos.add(state.url)
            }
            isUploading.value = false
            uploadViewModel.resetUploadState()
        }
        is ImagePickerErrorState -> {
            isUploading.value = false
            Toast.makeText(context, "照片上传失败：${state.message}", Toast.LENGTH_SHORT).show()
            uploadViewModel.resetUploadState()
        }
        is CaptureBusy -> {
            // This branch only sets the busy flag. The photo lists and the upload state stay as
            // they are until a success or an error arrives.
            isUploading.value = true
        }
    }
}
