package app.transformer

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The shutter's result: the saved photo's path goes to the previous page's savedStateHandle as "cam_<type>", then
 * the camera page closes; a failure clears the busy flag and shows a toast.
 */
class ChunkSource(
    private val file: File,
    private val context: Context,
    private val scope: CoroutineScope,
    private val nav: NavController,
    private val type: String,
    private val isTakingPhoto: MutableState<Boolean>,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
        isTakingPhoto.value = false
        nav.previousBackStackEntry?.savedStateHandle?.set("cam_$type", file.absolutePath)
        nav.popBackStack()
    }

    override fun onError(exception: ImageCaptureException) {
        isTakingPhoto.value = false
        Log.e("BRISATRA", "Take picture error", exception)
        Toast.makeText(context, "拍照失败：${exception.message}", Toast.LENGTH_LONG).show()
    }
}
