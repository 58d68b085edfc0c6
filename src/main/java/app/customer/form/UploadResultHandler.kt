/*
 * Suspend block that acts on the current image upload state. On success it files the URL into the
 * photo list chosen by photoType. On error it shows a toast with the message, and while capture is
 * busy it sets the uploading flag. Success and error both clear that flag and reset the upload
 * view model's state, and any other state changes nothing.
 */
package app.customer.form

internal class UploadResultHandler(
    val receiptPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val configPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val contractPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val viewModel: app.camera.FileUploadViewModel,
    val context: android.content.Context,
    val uploadResult: androidx.compose.runtime.MutableState<app.camera.ImagePickerState>,
    val photoType: androidx.compose.runtime.MutableState<kotlin.String>,
    val isUploading: androidx.compose.runtime.MutableState<kotlin.Boolean>
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (val state = uploadResult.value) {
            is app.camera.ImagePickerSuccessState -> {
                // Any photoType other than "config" or "receipt", an empty string for example,
                // goes to the contract photos.
                when (photoType.value) {
                    "config" -> configPhotos.add(state.url)
                    "receipt" -> receiptPhotos.add(state.url)
                    else -> contractPhotos.add(state.url)
                }
                // The flag is cleared before the reset in both outcomes, so the form stops showing
                // progress whichever result arrives.
                isUploading.value = false
                viewModel.resetUploadState()
            }

            is app.camera.ImagePickerErrorState -> {
                isUploading.value = false
                android.widget.Toast.makeText(
                    context,
                    "照片上传失败：${state.message}",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                viewModel.resetUploadState()
            }

            is app.camera.CaptureBusy -> {
                // Busy only sets the flag; the photo lists and the upload state are left for a
                // later success or error.
                isUploading.value = true
            }

            else -> {}
        }
    }
}
