// Joins the R8 names of androidx.compose.ui.graphics that the decompiled code uses (package T0); a Color is passed as its packed Long.
package T0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

private fun packed(color: Color): Long = color.value.toLong()

/** SolidColor of a packed colour */
fun L_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

object E_2 {
    @JvmField val a: Shape = RectangleShape

    /** Color(argb): the packed colour of a 0xAARRGGBB value */
    @JvmStatic fun c(argb: Long): Long = packed(Color(argb))

    @JvmStatic fun g(): Path = Path()
}

/** Color: r_2(packed) boxes a packed colour; the fields are Color.Companion's colours. */
object r_2 {
    operator fun invoke(color: Long): Color = Color(color.toULong())

    @JvmField val b: Long = packed(Color.Black)
    @JvmField val d: Long = packed(Color.Gray)
    @JvmField val f: Long = packed(Color.White)
    @JvmField val i: Long = packed(Color.Blue)

    /** copy(alpha = alpha) */
    @JvmStatic fun c(alpha: Float, color: Long): Long = packed(Color(color.toULong()).copy(alpha = alpha))
}
