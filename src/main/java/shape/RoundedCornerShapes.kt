package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** A rounded-corner shape by radius in dp. */
object RoundedCornerShapes {
    fun roundedCornerShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
}
