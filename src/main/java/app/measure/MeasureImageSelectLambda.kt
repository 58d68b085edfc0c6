/*
 * Handles one picked image URI. If a photo type is pending, it uploads the image through the view
 * model for this measure and hole, tagged with that type.
 */
package app.measure

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.MeasureHoleDto

class MeasureImageSelectLambda(
    private val viewModel: MeasurePhotoViewModel,
    private val context: Context,
    private val measureId: Int,
    private val holeId: Int,
    private val pendingPhotoType: MutableState<String?>,
    private val selectedHole: MutableState<MeasureHoleDto?>,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val photoType = pendingPhotoType.value
        if (photoType != null) {
            // roomId is null when no hole is selected, and it is passed on as null.
            val roomId = selectedHole.value?.room_id
            viewModel.uploadPhoto(context, uri, measureId, holeId, roomId, photoType)
        }
        // The pending type is cleared whether or not an upload started, so a later pick is ignored
        // until a new type is set.
        pendingPhotoType.value = null
    }
}
