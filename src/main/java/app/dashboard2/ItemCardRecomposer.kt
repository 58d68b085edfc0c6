/*
 * Holds the five arguments for MetricItem and, each time this composable two-argument function is
 * invoked, calls MetricItem with them unchanged and in the same order.
 */
package app.dashboard2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

internal class ItemCardRecomposer(
    private val title: String,
    private val subtitle: String,
    private val color: Color,
    private val modifier: Modifier,
    private val onEnter: (() -> Unit)?
) : Lambda<Unit>(2), @Composable (Any?, Any?) -> Unit {
    @Composable
    override operator fun invoke(
        p1: Any?,
        p2: Any?
    ) {
        MetricItem(title, subtitle, color, modifier, onEnter)
    }
}
