// Joins the R8 outlines of s5.n_2 that the customer detail calls: g (a FlowRow's start: its group and measure
// policy), u (a spacer above a Row's group), f/s/y (the Inbox icon's path: start, and two subpaths' ends) and p (a tag's
// background and text colours).
package s5

import A0.g1_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/** Opens the flow row's group [key]; its children are laid out in lines, [spacing] dp apart both ways. */
@Suppress("UNUSED_PARAMETER")
fun n_2.g(spacing: Float, composer: Composer, key: Int, arrangement: Arrangement.Horizontal, composer2: Composer): MeasurePolicy {
    composer.startReplaceableGroup(key)
    return MeasurePolicy { measurables, constraints ->
        val gap = spacing.dp.roundToPx()
        val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
        val positions = ArrayList<IntOffset>()
        var x = 0
        var y = 0
        var lineHeight = 0
        var width = 0
        for (placeable in placeables) {
            if (x > 0 && x + placeable.width > constraints.maxWidth) {
                x = 0
                y += lineHeight + gap
                lineHeight = 0
            }
            positions.add(IntOffset(x, y))
            width = maxOf(width, x + placeable.width)
            x += placeable.width + gap
            lineHeight = maxOf(lineHeight, placeable.height)
        }
        layout(width.coerceIn(constraints.minWidth, constraints.maxWidth), (y + lineHeight).coerceIn(constraints.minHeight, constraints.maxHeight)) {
            placeables.forEachIndexed { index, placeable -> placeable.place(positions[index]) }
        }
    }
}

/** Spacer(modifier.height(height.dp)), then the next Row's group [key]. */
@Suppress("UNCHECKED_CAST")
fun n_2.u(modifier: Modifier, height: Float, composer: Composer, key: Int) {
    val content: @Composable () -> Unit = { Spacer(modifier.height(height.dp)) }
    (content as (Composer, Int) -> Unit).invoke(composer, 0)
    composer.startReplaceableGroup(key)
}

/** A path builder (kind [kind]) that starts at (x, y) and goes across to [toX]. */
fun n_2.f(x: Float, y: Float, toX: Float, kind: Float): g1_2 = g1_2(kind.toInt()).apply {
    v(x, y)
    r(toX)
}

/** A line to (x, y), then [dy] down, and the subpath closed. */
fun n_2.s(path: g1_2, x: Float, y: Float, dy: Float) {
    path.t(x, y)
    path.B(dy)
    path.j()
}

/** A line to (x, y), [dx] across, [dy] down, and the subpath closed. */
fun n_2.y(path: g1_2, x: Float, y: Float, dx: Float, dy: Float) {
    path.t(x, y)
    path.s(dx)
    path.B(dy)
    path.j()
}

/** A tag's colours: the background first, then the text's. */
fun n_2.p(foreground: Long, background: Color): Pair<Color, Color> = background to Color(foreground.toULong())
