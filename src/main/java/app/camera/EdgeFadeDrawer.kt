/*
 * Draws the wrapped content first and then two translucent 1dp lines across its full width, for
 * use as a content draw lambda.
 */
package app.camera

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws the content, then two 1dp horizontal lines across its width:
 * one at [topFadeHeight] and one [bottomFadeHeight] below it.
 */
class EdgeFadeDrawer(
    private val topFadeHeight: Float,
    private val bottomFadeHeight: Float,
    private val fadeColor: Color,
) : (ContentDrawScope) -> Unit {
    override fun invoke(drawScope: ContentDrawScope) {
        // Content is drawn first so that both lines end up on top of it.
        drawScope.drawContent()
        val fade = fadeColor.copy(alpha = 0.3f)
        // bottomFadeHeight is a distance below the first line, not from the bottom edge: with top
        // 10 and bottom 20 the second line sits at y = 30.
        val secondLineY = topFadeHeight + bottomFadeHeight
        val strokeWidth = with(drawScope) { 1.dp.toPx() }
        drawScope.drawLine(
            fade,
            Offset(0f, topFadeHeight),
            Offset(drawScope.size.width, topFadeHeight),
            strokeWidth = strokeWidth
        )
        drawScope.drawLine(
            fade,
            Offset(0f, secondLineY),
            Offset(drawScope.size.width, secondLineY),
            strokeWidth = strokeWidth
        )
    }
}
