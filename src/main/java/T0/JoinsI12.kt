// Joins (I12) the R8 names of Compose graphics' Path, Brush and Canvas calls that the AI overview's daily chart uses.
package T0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.graphics.nativeCanvas

/** Brush: c = verticalGradient(colors, startY, endY); the mask leaves the tile mode at its default */
object C_2 {
    fun c(colors: List<Color>, startY: Float, endY: Float, @Suppress("UNUSED_PARAMETER") mask: Int): Brush = Brush.verticalGradient(colors, startY, endY)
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
