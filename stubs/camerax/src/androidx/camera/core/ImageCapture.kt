// Plain stand-in for CameraX (not served here; the camera is a device): the capture use case, its options, result and callback types.
package androidx.camera.core

import android.net.Uri
import java.io.File

/** The capture use case: its flash mode, set under its lock and then applied to the camera. */
class ImageCapture : UseCase() {
    val lock = Any()
    var flashMode: Int = FLASH_MODE_OFF
    /** The mode the camera uses since the last applyFlashMode. */
    var appliedFlashMode: Int = FLASH_MODE_OFF
        private set

    fun applyFlashMode() {
        appliedFlashMode = flashMode
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
    }

    /** Where a capture is written. */
    class OutputFileOptions(val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }
}

class ImageCaptureException(val imageCaptureError: Int, message: String, cause: Throwable?) : Exception(message, cause)
