/*
 * Routes a picker's result to MeasureUploadViewModel's upload calls, using two Compose states set
 * earlier: the first holds the product code and the second the file type. Kind 0 takes a single
 * Uri and the other kinds take a list. Every path clears both states afterwards, so the next pick
 * starts from null.
 */
package app.measure

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState

class SlotPickHandler(
    private val viewModel: MeasureUploadViewModel,
    private val context: Context,
    private val measureId: Int,
    private val firstSlotState: MutableState<Int?>,
    private val secondSlotState: MutableState<Int?>,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val uri = p1 as Uri
                val m = firstSlotState.value
                val r = secondSlotState.value
                // Both states set picks the video path and only the first set picks the document
                // path; an unset first state uploads nothing.
                if (m != null && r != null) viewModel.uploadVideo(context, uri, measureId, r, m)
                else if (m != null) viewModel.uploadDocument(context, uri, measureId, m)
                firstSlotState.value = null
                secondSlotState.value = null
            }
            1 -> {
                val uris = p1 as List<Uri>
                val m2 = firstSlotState.value
                val r2 = secondSlotState.value
                // With first 3, second null and two Uris, this calls uploadDocuments with
                // productCode 3; an empty list uploads nothing.
                if (uris.isNotEmpty() && m2 != null) {
                    if (r2 != null) viewModel.uploadVideos(context, uris, measureId, r2, m2)
                    else viewModel.uploadDocuments(context, uris, measureId, m2)
                }
                firstSlotState.value = null
                secondSlotState.value = null
            }
            else -> {
                val uris = p1 as List<Uri>
                val m2 = firstSlotState.value
                val r2 = secondSlotState.value
                if (uris.isNotEmpty() && m2 != null) {
                    if (r2 != null) viewModel.uploadVideos(context, uris, measureId, r2, m2)
                    else viewModel.uploadDocuments(context, uris, measureId, m2)
                }
                firstSlotState.value = null
                secondSlotState.value = null
            }
        }
    }
}
