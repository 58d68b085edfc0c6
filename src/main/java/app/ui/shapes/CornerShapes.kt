package app.ui.shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Rounded-corner shapes by radius in dp, and the circle. */
object CornerShapes {
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius.dp)
    fun circle(): Shape = CircleShape
}
