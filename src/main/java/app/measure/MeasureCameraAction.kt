/*
 * Three click handlers that read Compose state and pass it on. The save action turns the hole rows
 * into request bodies and hands the form fields to onSubmit. The dimensions action parses six text
 * fields into a map of nullable numbers keyed by door and car measure and passes it with a boolean
 * to a handler. The camera action stops when the capture flag reports busy or the camera is not
 * ready, sets the flag, and starts takePicture. It clears the flag only if that call throws;
 * ChunkSource receives the same state object.
 */
package app.measure

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.camera.isBusy
import app.transformer.ChunkSource
import app.nav.NavigationController
import app.report.ui.ImageCaptureOptions
import app.stage.delay.CoroutineScope
import app.textstyle.ImageCapture
import com.brisatra.app.data.remote.api.MeasureHoleBody
import com.brisatra.app.data.remote.api.MeasureRoomDto
import java.io.File
import androidx.core.content.ContextCompat

class MeasureRoomSaveAction(
    val room: MeasureRoomDto?,
    val onSubmit: (String, String, Double?, Int, Int?, List<MeasureHoleBody>) -> Unit,
    val holesState: MutableState<List<HoleInput>>,
    val nameState: MutableState<String>,
    val textState: MutableState<String>,
    val decimalState: MutableState<String>,
    val countState: MutableState<String>,
    val idState: MutableState<Int?>,
) : Function0<Unit> {
    override fun invoke() {
        // Holes are only sent for a new room; incomplete rows are skipped and unnamed ones get a numbered default name
        val holes: List<MeasureHoleBody> = if (room == null) {
            holesState.value.mapIndexedNotNull { index, hole ->
                val width = hole.width.toDoubleOrNull() ?: 0.0
                val height = hole.height.toDoubleOrNull() ?: 0.0
                if (width > 0.0 && height > 0.0) {
                    // A blank name gets the row's position counting from one, so the row at index
                    // 2 gets the suffix 3.
                    val name = hole.name.trim().ifBlank { "洞口${index + 1}" }
                    MeasureHoleBody(name, width, height)
                } else {
                    null
                }
            }
        } else {
            emptyList()
        }
        // The name is trimmed but the text is passed unchanged; an unparseable decimal becomes
        // null, an unparseable count becomes 0, and the id may be null.
        onSubmit(
            nameState.value.trim(),
            textState.value,
            decimalState.value.toDoubleOrNull(),
            countState.value.toIntOrNull() ?: 0,
            idState.value,
            holes,
        )
    }
}

class MeasureDimensionsAction(
    val handler: HoleFieldChangeHandler,
    val states: MutableState<Boolean>,
    val paths: MutableState<String>,
    val modes: MutableState<String>,
    val sources: MutableState<String>,
    val requests: MutableState<String>,
    val actions: MutableState<String>,
    val captures: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        val tmp0 = getBooleanState(states)
        // Each value is null when its field does not parse, so "12a" and "" both give null for
        // that key.
        val tmp1 = mapOf(
            "door_width" to paths.value.toDoubleOrNull(),
            "door_height" to modes.value.toDoubleOrNull(),
            "door_diagonal" to sources.value.toDoubleOrNull(),
            "car_width" to requests.value.toDoubleOrNull(),
            "car_depth" to actions.value.toDoubleOrNull(),
            "car_diagonal" to captures.value.toDoubleOrNull(),
        )
        return handler.invoke(tmp0, tmp1)
    }
}

class MeasureCameraAction(
    val context: Context,
    val imageCapture: ImageCapture,
    val isTakingPhoto: MutableState<Boolean>,
    val photoFile: MutableState<Boolean>,
    val cameraError: MutableState<String?>,
    val scope: CoroutineScope,
    val progressFlow: NavigationController,
    val type: String,
) : Function0<Unit> {
    override fun invoke() {
        val tmp0 = imageCapture
        val tmp1 = scope
        val tmp2 = progressFlow
        val tmp3 = type
        if (isBusy(isTakingPhoto)) return
        // When photoFile is false, the toast shows cameraError's text if there is any, otherwise a
        // message asking the user to wait.
        if (!photoFile.value) {
            Toast.makeText(context, cameraError.value?.let { "相机不可用：$it" }.orEmpty().ifEmpty { "相机初始化中，请稍候再拍" }, Toast.LENGTH_SHORT).show()
            return
        }
        val tmp6 = context
        val tmp8 = isTakingPhoto
        // Set before takePicture so a second tap sees the flag while this capture runs.
        tmp8.value = true
        // The file name carries the current time in milliseconds and the file sits in the app
        // cache directory.
        val tmp9 = File(tmp6.cacheDir, "IMG_${System.currentTimeMillis()}.jpg")
        val tmp10 = ImageCaptureOptions(tmp9)
        try {
            // The main executor makes the capture callback run on the main thread.
            tmp0.takePicture(tmp10, ContextCompat.getMainExecutor(tmp6), ChunkSource(tmp9, tmp6, tmp1, tmp2, tmp3, tmp8))
        } catch (e: Exception) {
            // Only a synchronous throw reaches here; clearing the flag lets the user try again.
            tmp8.value = false
            Log.e("BRISATRA", "Take picture sync error", e)
            Toast.makeText(tmp6, "拍照异常：${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
