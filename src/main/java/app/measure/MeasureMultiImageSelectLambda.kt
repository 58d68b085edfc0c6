/*
 * Multi-select counterpart of the single-image handler. Given a list of URIs, it uploads them all
 * in one view-model call tagged with the pending photo type, for this measure and hole and the
 * selected hole's room.
 */
package app.measure

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.MeasureHoleDto

class MeasureMultiImageSelectLambda(
    private val viewModel: MeasurePhotoViewModel,
    private val context: Context,
    private val measureId: Int,
    private val holeId: Int,
    private val pendingPhotoType: MutableState<String?>,
    private val selectedHole: MutableState<MeasureHoleDto?>,
) : (List<Uri>) -> Unit {
    override fun invoke(uris: List<Uri>) {
        val photoType = pendingPhotoType.value
        // An empty list skips the upload, but the pending type is still cleared below.
        if (uris.isNotEmpty() && photoType != null) {
            val roomId = selectedHole.value?.room_id
            viewModel.uploadPhotos(context, uris, measureId, holeId, roomId, photoType)
        }
        pendingPhotoType.value = null
    }
}
