/*
 * Draws a ring gauge: first a full dark track circle, then a Faint arc over it sized by
 * positivePercent. Both arcs start at 12 o'clock, since -90° is straight up, and sweep clockwise.
 * They share the same stroke width, inset and round caps, so the progress arc lies exactly on the
 * track.
 */
package app.ai.analysis

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// 环形进度：底环 + 按百分比绘制的弧。
@Composable
fun DonutChartPlaceholderPainter(positivePercent: Double, modifier: Modifier) {
    // The sweep is 360 × percent / 100. For example, 25 gives 90°, a quarter ring. Values below 0
    // or above 100 are clamped to an empty or full ring.
    Canvas(modifier = modifier, onDraw = {
        val sw = 7.dp.toPx()
        // 弧线内缩 2dp 加半个描边宽度，避免描边被裁掉
        val radius = 2.dp.toPx() + sw / 2
        val arcSize = Size(size.width - radius * 2, size.height - radius * 2)
        val topLeft = Offset(radius, radius)
        drawArc(color = Color(0xFF1B2029), startAngle = -90f, sweepAngle = 360f, useCenter = false, topLeft = topLeft, size = arcSize, style = Stroke(sw, cap = StrokeCap.Round))
        val sweep = (360 * positivePercent / 100).toFloat().coerceIn(0f, 360f)
        drawArc(color = Faint, startAngle = -90f, sweepAngle = sweep, useCenter = false, topLeft = topLeft, size = arcSize, style = Stroke(sw, cap = StrokeCap.Round))
    })
}
