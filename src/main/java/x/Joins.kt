// Joins the R8 outline bucket x.c_2 (BorderStroke) to androidx.compose.foundation.
package x

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object c_2 {
    /** BorderStroke(width.dp, color); the colour is packed */
    @JvmStatic fun b(width: Number, color: Long): BorderStroke = BorderStroke(width.toFloat().dp, Color(color.toULong()))
}
