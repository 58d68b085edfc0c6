/*
 * Turns the current upload state into screen state each time run is called. On success the
 * returned URL goes into one of three lists chosen by uploadType; on error a toast shows the
 * message; while uploading the busy flag is set. After success or error it calls resetUploadState,
 * so a repeated call does not handle the same result twice. resultState is read only inside run,
 * so the caller must call run whenever that state changes.
 */
package app.customer.form

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.camera.FileUploadViewModel
import app.camera.UploadError
import app.camera.UploadState
import app.camera.UploadSuccess
import app.camera.Uploading

class PhotoUploadJob(
    private val context: Context,
    private val uploadHandler: FileUploadViewModel,
    private val resultState: State<UploadState>,
    private val successfulUrls: SnapshotStateList<String>,
    private val receiptUrls: SnapshotStateList<String>,
    private val configUrls: SnapshotStateList<String>,
    private val uploadType: MutableState<String?>,
    private val isUploading: MutableState<Boolean>,
) {

    fun run() {
        when (val uploadResult = resultState.value) {
            // Case 1: Upload succeeded
            is UploadSuccess -> {
                // Routing by uploadType: "receipt" goes to receiptUrls, "config" to configUrls,
                // and null or any other value to successfulUrls.
                when (uploadType.value) {
                    "receipt" -> receiptUrls.add(uploadResult.url)
                    "config" -> configUrls.add(uploadResult.url)
                    else -> successfulUrls.add(uploadResult.url)
                }
                // The busy flag is cleared before the reset, so the screen leaves its uploading
                // state even though the result is then discarded.
                isUploading.value = false
                uploadHandler.resetUploadState()
            }

            // Case 2: Upload failed
            is UploadError -> {
                isUploading.value = false
                val errorMsg = "照片上传失败：${uploadResult.message}"
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show()
                uploadHandler.resetUploadState()
            }

            // Case 3: Upload in progress
            is Uploading -> {
                // This branch only sets the flag; only the success and error branches clear it.
                isUploading.value = true
            }

            // Other states: no action
            else -> {}
        }
    }
}
