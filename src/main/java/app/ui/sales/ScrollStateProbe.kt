package app.ui.sales

import app.ui.helpers.StateContainer
import kotlin.jvm.internal.Lambda

/**
 * Reads the scroll position of a list: kinds 0-2 and 4 tell whether the last
 * visible item is within three items of the end, kind 3 returns the index of
 * the last visible item (or null), the rest return the state's current value.
 */
internal class ScrollStateProbe(
    private val state: StateContainer,
    private val kind: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        // Example: with 20 items and the last visible index at 17, 17 >= 17 gives true. For an
        // empty list, the totalCount check gives false.
        0 -> { val p = state.layoutInfo(); val last = (p.visibleItems).lastOrNull()?.index ?: 0; last >= (p.totalCount - 3) && p.totalCount > 0 }
        // With no visible item the index is -1. An empty list then reports true, since -1 >= -3,
        // unlike kinds 0 and 4.
        1 -> (state.layoutInfo().visibleItems).lastOrNull()?.index ?: -1 >= (state.layoutInfo().totalCount - 3)
        2 -> (state.layoutInfo().visibleItems).lastOrNull()?.index ?: -1 >= (state.layoutInfo().totalCount - 3)
        3 -> state.layoutInfo().visibleItems.lastOrNull()?.index
        4 -> { val p = state.layoutInfo(); val last = (p.visibleItems).lastOrNull()?.index ?: 0; last >= (p.totalCount - 3) && p.totalCount > 0 }
        else -> state.currentValue()
    }
}
