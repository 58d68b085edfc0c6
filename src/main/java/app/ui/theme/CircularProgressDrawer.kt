/*
 * Draws a circular progress indicator: a full 360° ring in color, then an arc in trackColor whose
 * start and sweep come from four animated states. kind picks whether CircularProgressKt or
 * IndicatorArcs supplies the drawing function and diameter. Both branches compute the same
 * geometry, except that kind 0 truncates the rotation to a whole number before scaling it.
 */
package app.ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui.indicator.IndicatorArcs

class CircularProgressDrawer(
    private val kind: Int, // 0 draws with CircularProgressKt, 1 with IndicatorArcs
    private val color: Long,
    private val strokeStyle: Stroke,
    private val strokeWidth: Float,
    private val trackColor: Long,
    private val rotation: State<Float>,
    private val progress: State<Float>,
    private val baseAngle: State<Float>,
    private val startAngleOffset: State<Float>
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        if (kind == 0) {
            with(drawScope) {
                CircularProgressKt.drawIndicatorArc(this, 0f, 360f, color, strokeStyle)

                // Each whole rotation step advances 216°, wrapped into 0–360; for example,
                // rotation 2 gives 432 % 360 = 72°.
                val totalRotation = (rotation.value.toInt() * 216f) % 360f
                val actualSweep = Math.abs(progress.value - baseAngle.value)
                val finalStart = startAngleOffset.value + (-90f + totalRotation)
                // The 0.1° floor keeps the sweep nonzero when progress equals baseAngle.
                val finalSweep = Math.max(actualSweep, 0.1f)
                val joinOffset = baseAngle.value + finalStart

                // A butt cap needs no extra angle; other caps shift the arc by half the stroke's angular width
                val isButtCap = strokeStyle.cap == StrokeCap.Butt
                // 57.29578 converts radians to degrees; for example, stroke 4 on diameter 40 gives
                // 4/20 = 0.2 rad ≈ 11.46°, halved to 5.73°.
                val capOffset = if (isButtCap) 0f else (strokeWidth / (CircularProgressKt.indicatorDiameter / 2)) * 57.29578f / 2f

                CircularProgressKt.drawIndicatorArc(this, joinOffset + capOffset, finalSweep, trackColor, strokeStyle)
            }
        } else {
            with(drawScope) {
                IndicatorArcs.drawIndicatorArc(this, 0f, 360f, color, strokeStyle)

                // Unlike kind 0, rotation is not truncated, so 1.5 gives 324°.
                val totalRotation = (rotation.value * 216f) % 360f
                val actualSweep = Math.abs(progress.value - baseAngle.value)
                val finalStart = startAngleOffset.value + (-90f + totalRotation)
                val finalSweep = Math.max(actualSweep, 0.1f)
                val joinOffset = baseAngle.value + finalStart

                // A butt cap needs no extra angle; other caps shift the arc by half the stroke's angular width
                val isButtCap = strokeStyle.cap == StrokeCap.Butt
                val capOffset = if (isButtCap) 0f else (strokeWidth / (IndicatorArcs.indicatorDiameter / 2)) * 57.29578f / 2f

                IndicatorArcs.drawIndicatorArc(this, capOffset + joinOffset, finalSweep, trackColor, strokeStyle)
            }
        }
    }
}
