/*
 * Animates a scroll state to page capacity, each page totalWidth wide, unless a scroll is running
 * or the rounded current page already matches.
 */
package app.camera

import app.anim.ScrollAnimationSpec
import app.nav.NavState
import app.scroll.ScrollAnimations
import kotlin.math.roundToInt

public suspend fun ZoomSnap(
    zoomState: NavState,
    totalWidth: Float,
    capacity: Int
) {
    if (!zoomState.scrollable.isScrollInProgress()) {
        val currentValue = zoomState.offset.floatValue()
        val currentIndex = (currentValue / totalWidth).roundToInt()
        if (currentIndex != capacity) {
            // With width 100, offset 240 rounds to page 2; capacity 3 targets 300, so it scrolls
            // by 60.
            val targetValue = (capacity * totalWidth).roundToInt()
            val deltaY = targetValue - zoomState.offset.floatValue()
            ScrollAnimations.animateScrollBy(zoomState, deltaY, ScrollAnimationSpec(7, null))
        }
    }
}
