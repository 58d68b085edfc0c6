/*
 * Snaps a scroll position to the nearest item each time a Boolean is collected, ignoring the
 * value. It rounds the offset to an item index, animates onto that item's exact offset, then
 * reports a changed index through the callback currently held in State.
 */
package app.camera

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.abs
import kotlin.math.roundToInt

private class SliderSnapper(
    private val scrollState: ScrollState,
    private val itemWidth: Float,
    private val items: List<Any>,
    private val currentIndex: State<Int>,
    private val onIndexChange: State<(Int) -> Unit>,
) : FlowCollector<Boolean> {

    private suspend fun snapToNearestItem() {
        // With itemWidth 100 and offset 250, 2.5 rounds to 3. An empty items list makes coerceIn
        // throw.
        val nearestIndex = (scrollState.value / itemWidth).roundToInt()
            .coerceIn(0, items.lastIndex)
        val targetPos = (nearestIndex * itemWidth).roundToInt()

        if (abs(scrollState.value - targetPos) > 2.0f) {
            scrollState.animateScrollBy((targetPos - scrollState.value).toFloat(), tween())
        }

        if (nearestIndex != currentIndex.value) onIndexChange.value(nearestIndex)
    }

    override suspend fun emit(value: Boolean) = snapToNearestItem()
}
