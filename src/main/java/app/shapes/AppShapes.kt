package app.shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The circle, and rounded-corner shapes by radius in dp. */
object AppShapes {
    val circle: Shape = CircleShape
    fun rounded(radius: Int): Shape = RoundedCornerShape(radius.dp)
}
