/*
 * Rounded-corner shapes built from a corner radius in dp.
 */
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Rounded-corner shapes by radius in dp. */
object RoundedShapes {
    fun roundedShape(radius: Float): Shape = RoundedCornerShape(radius.dp)
    /**
     * An Int radius gives the same shape as that Float in roundedShape.
     */
    fun roundedShapeOf(radius: Int): Shape = RoundedCornerShape(radius.dp)
}
