package graphics

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** A colour from its packed ARGB value. */
object ColorFactory {
    fun colorOf(argb: Long): Color = Color(argb)
}

/** An icon path's default fill: black, tinted when drawn. */
object ColorValues {
    val defaultFill: Color = Color.Black
}

/** A path's fill in one colour. */
fun FillBrush(color: Color): Brush = SolidColor(color)
