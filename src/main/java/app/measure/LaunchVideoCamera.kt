/*
 * Starts video capture for the measuring screen. On invoke it hides one of two pickers depending
 * on mode, creates an empty mp4 file in the app cache, and stores the file and its Uri in the
 * shared states. It then hands that Uri to the camera launcher. Mode 0 serves the room video and
 * every other mode serves the general video picker. The states are written before launch, so they
 * already hold the file and Uri when the launcher returns.
 */
package app.measure

import android.content.Context
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import java.io.File

/** 录制量房视频：创建临时 mp4 文件并拉起系统相机 */
class LaunchVideoCamera(
    private val loadingState: MutableState<Boolean>,
    private val context: Context,
    private val cameraLauncher: ActivityResultLauncher<Uri>,
    private val videoFileState: MutableState<File?>,
    private val videoUriState: MutableState<Uri?>,
    private val mode: Int,
) : () -> Unit {
    /**
     * Both branches run the same steps. They differ only in which picker is hidden and in the log
     * message.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                // The picker is hidden before any file work, so it stays closed even when the
                // camera cannot be started.
                setRoomVideoPickerVisible(loadingState, false)
                val context2 = context
                val cameraLauncher = cameraLauncher
                val videoFileState = videoFileState
                val videoUriState = videoUriState
                try {
                    // createTempFile adds its own unique part after the timestamp prefix, so
                    // repeated taps get separate files in cacheDir.
                    val tempVideoFile = File.createTempFile(
                        "VID_${System.currentTimeMillis()}_",
                        ".mp4",
                        context2.cacheDir
                    )
                    // The authority is the package name plus ".provider", and the returned Uri is
                    // what the camera launcher receives.
                    val videoUri = FileProvider.c(
                        context2,
                        tempVideoFile,
                        "${context2.packageName}.provider"
                    )
                    // The file and Uri are set together before launching, so both states refer to
                    // the same recording.
                    videoFileState.value = tempVideoFile
                    videoUriState.value = videoUri
                    cameraLauncher.launch(videoUri)
                } catch (e: Exception) {
                    // Any failure in file creation, Uri lookup or launch is logged and shown as a
                    // short toast. If only launch failed, the states already hold the new file.
                    Log.e("BRISATRA", "Launch room video camera error", e)
                    Toast.makeText(context2, "无法启动相机：${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                // Every non-zero mode lands here and closes the general video picker instead of
                // the room one.
                setVideoPickerVisible(loadingState, false)
                val context = context
                val cameraLauncher = cameraLauncher
                val videoFileState = videoFileState
                val videoUriState = videoUriState
                try {
                    val tempVideoFile = File.createTempFile(
                        "VID_${System.currentTimeMillis()}_",
                        ".mp4",
                        context.cacheDir
                    )
                    val videoUri = FileProvider.c(
                        context,
                        tempVideoFile,
                        "${context.packageName}.provider"
                    )
                    videoFileState.value = tempVideoFile
                    videoUriState.value = videoUri
                    cameraLauncher.launch(videoUri)
                } catch (e: Exception) {
                    Log.e("BRISATRA", "Launch video camera error", e)
                    Toast.makeText(context, "无法启动相机：${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
