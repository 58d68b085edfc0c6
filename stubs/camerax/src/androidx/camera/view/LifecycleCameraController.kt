// Plain stand-in for CameraX (not served here; the camera is a device): a controller whose capture writes a small picture file
// and whose zoom is set within the stand-in camera's range.
package androidx.camera.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.CameraProvider
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.core.ZoomState
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor

open class LifecycleCameraController(private val context: Context) {
    var lifecycleOwner: LifecycleOwner? = null
        private set
    var cameraSelector: CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    val preview = Preview()
    val imageCapture = ImageCapture()
    val imageAnalysis = ImageAnalysis()
    val videoCapture = VideoCapture()
    /** Set once bound to a lifecycle. */
    var cameraProvider: CameraProvider? = null
        private set
    var imageCaptureFlashMode: Int
        get() = imageCapture.flashMode
        set(value) {
            imageCapture.flashMode = value
            imageCapture.applyFlashMode()
        }

    /** The bound camera's zoom, set by [setZoomRatio]. */
    val zoomState = MutableLiveData<ZoomState>()

    /** Zooms the bound camera to [ratio], kept within its range 1..4; unbound, nothing changes. */
    fun setZoomRatio(ratio: Float) {
        if (lifecycleOwner == null) return
        zoomState.value = object : ZoomState {
            override val zoomRatio = ratio.coerceIn(1f, 4f)
        }
    }

    fun bindToLifecycle(owner: LifecycleOwner) {
        lifecycleOwner = owner
        cameraProvider = CameraProvider()
        startCamera(null)
    }

    fun unbind() {
        lifecycleOwner = null
        cameraProvider = null
    }

    /** Binds the four use cases to the selected lens; if that fails, [restoreState] puts the earlier state back. */
    fun startCamera(restoreState: Runnable?) {
        val provider = cameraProvider ?: return
        try {
            provider.registry.bind(cameraSelector, arrayOf(preview, imageCapture, imageAnalysis, videoCapture))
        } catch (e: RuntimeException) {
            restoreState?.run()
        }
    }

    fun hasCamera(selector: CameraSelector): Boolean = true

    /** Writes a 64×48 JPEG to the options' file and reports it on [executor]; unbound, it reports an error. */
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        if (lifecycleOwner == null) {
            executor.execute { callback.onError(ImageCaptureException(0, "Not bound to a valid Camera", null)) }
            return
        }
        val result = runCatching {
            val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
                eraseColor(if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) Color.DKGRAY else Color.GRAY)
            }
            options.file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            Uri.fromFile(options.file)
        }
        executor.execute {
            result.fold(
                { callback.onImageSaved(ImageCapture.OutputFileResults(it)) },
                { callback.onError(ImageCaptureException(1, it.message ?: "capture failed", it)) }
            )
        }
    }
}
