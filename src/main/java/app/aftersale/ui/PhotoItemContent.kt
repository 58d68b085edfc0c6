/*
 * Draws one tappable photo tile for a lazy list item. The image model is taken from ids at the
 * item's index and shown cropped in an 88 dp square with 8 dp rounded corners. The secondary
 * constructor that was used sets variant, and variant changes only the tag that the click handler
 * receives along with the index and the shared state.
 */
package app.aftersale.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.measure.StateListUpdateLambda

class PhotoItemContent private constructor(
    val variant: Int,
    val photoUrls: List<String>,
    val ids: List<Any?>,
    val contentDescription: String?,
    val state: MutableState<Any?>,
) {
    constructor(photoUrls: List<String>, ids: ArrayList<Any?>, state: MutableState<Any?>) :
        this(0, photoUrls, ids, null, state)

    constructor(photoUrls: List<String>, ids: ArrayList<Any?>, contentDescription: String?, state: MutableState<Any?>) :
        this(1, photoUrls, ids, contentDescription, state)

    @Composable
    operator fun invoke(p1: LazyItemScope, index: Int) {
        // ids must hold at least index + 1 entries, or this lookup throws
        // IndexOutOfBoundsException.
        val model = ids[index]
        val modifier = Modifier
            .size(88.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = StateListUpdateLambda(index, state, if (variant == 0) 2 else 11))
        // Image composable; the last value is the compiled change mask for its parameters.
        S6.d_2.a(model, contentDescription, modifier, ContentScale.Crop, currentComposer, 1572864)
    }
}
