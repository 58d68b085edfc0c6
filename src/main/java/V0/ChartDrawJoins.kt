// Joins the R8 names of Compose's DrawScope drawing calls that the AI overview's daily chart (app.ui.actions.DailyCountChartLambda kind 16) uses; colours, offsets and sizes are passed packed in a Long, as in T0 and S6.
package V0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

private fun color(packed: Long) = Color(packed.toULong())

private fun offset(packed: Long) = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))

/** dp to px */
fun DrawScope.B(dp: Int): Float = dp.dp.toPx()

/** size, packed: the width's float bits in the high word, the height's in the low word */
fun DrawScope.c(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)

/** drawContext */
fun DrawScope.G(): DrawContext = drawContext

/** the canvas drawn on */
fun DrawContext.v(): Canvas = canvas

/** drawLine(color, start, end, strokeWidth); the mask leaves cap and the rest at their defaults */
fun DrawScope.Companion.v0(scope: DrawScope, color: Long, start: Long, end: Long, strokeWidth: Float, @Suppress("UNUSED_PARAMETER") cap: Int, @Suppress("UNUSED_PARAMETER") mask: Int) =
    scope.drawLine(color(color), offset(start), offset(end), strokeWidth)

/** drawPath(path, brush) filled */
fun DrawScope.Companion.u0(scope: DrawScope, path: Path, brush: Brush, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, brush, if (mask and 4 != 0) 1.0f else alpha, if (mask and 8 != 0) Fill else style ?: Fill)

/** drawPath(path, color, style) */
fun DrawScope.Companion.h0(scope: DrawScope, path: Path, color: Long, alpha: Float, style: DrawStyle?, mask: Int) =
    scope.drawPath(path, color(color), if (mask and 4 != 0) 1.0f else alpha, if (mask and 8 != 0) Fill else style ?: Fill)

/** drawCircle(color, radius, center, style) */
fun DrawScope.Companion.W(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) =
    scope.drawCircle(color(color), radius, offset(center), style = if (mask and 16 != 0) Fill else style ?: Fill)

/** Stroke(width, miter, cap, join, pathEffect); a bit of the mask keeps that argument's default */
fun h(width: Float, miter: Float, cap: Int, join: Int, pathEffect: PathEffect?, mask: Int): Stroke = Stroke(
    width = if (mask and 1 != 0) 0.0f else width,
    miter = if (mask and 2 != 0) Stroke.DefaultMiter else miter,
    cap = if (mask and 4 != 0) Stroke.DefaultCap else when (cap) { 1 -> StrokeCap.Round; 2 -> StrokeCap.Square; else -> StrokeCap.Butt },
    join = if (mask and 8 != 0) Stroke.DefaultJoin else when (join) { 1 -> StrokeJoin.Round; 2 -> StrokeJoin.Bevel; else -> StrokeJoin.Miter },
    pathEffect = if (mask and 16 != 0) null else pathEffect,
)
