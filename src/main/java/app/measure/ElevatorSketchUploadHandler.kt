/*
 * Acts as a bitmap callback that uploads the captured photo through MeasurePhotoViewModel, passing
 * the sketch kind, the index and the hole state's room_id. The upload happens only when the image
 * file exists and is non-empty, a URI is set, and a description is present.
 */
package app.measure

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.MeasureHoleDto
import java.io.File

class ElevatorSketchUploadHandler(
    val bitmapFile: MutableState<File?>,
    val imageUri: MutableState<Uri?>,
    val uploader: MeasurePhotoViewModel,
    val context: Context,
    val sketchKind: Int,
    val sketchIndex: Int,
    val descriptionState: MutableState<String?>,
    val measureHoleState: androidx.compose.runtime.State<MeasureHoleDto?>
) : Function1<Bitmap?, Unit> {
    override fun invoke(bitmap: Bitmap?) {
        val file = bitmapFile.value
        if (file != null && file.exists() && file.length() > 0) {
            val data = imageUri.value
            if (data != null) {
                descriptionState.value?.let { it ->
                    val holeId = measureHoleState.value?.room_id
                    uploader.uploadPhoto(context, data, sketchKind, sketchIndex, holeId, it)
                }
            }
        }
        // Clearing runs whether or not an upload happened, so each capture starts from empty file,
        // URI and description state.
        bitmapFile.value = null
        imageUri.value = null
        descriptionState.value = null
    }
}
