// Joins the R8 names of Compose graphics' Path, Brush and Canvas calls that the AI overview's daily chart uses.
package T0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas

/** Brush: c = verticalGradient(colors, startY, endY); the mask leaves the tile mode at its default (bit 3), and startY (bit 1) and endY (bit 2) where set */
object C_2 {
    fun c(colors: List<Color>, startY: Float, endY: Float, mask: Int): Brush =
        Brush.verticalGradient(colors, if (mask and 2 != 0) 0f else startY, if (mask and 4 != 0) Float.POSITIVE_INFINITY else endY)
}

/** a = the Android canvas under a Compose canvas */
object d_2 {
    fun a(canvas: Canvas): android.graphics.Canvas = canvas.nativeCanvas
}

/** moveTo */
fun Path.d(x: Float, y: Float) = moveTo(x, y)

/** lineTo */
fun Path.c(x: Float, y: Float) = lineTo(x, y)

/** close */
fun Path.b() = close()

/** the Android path under a Compose path */
val Path.a: android.graphics.Path get() = asAndroidPath()
