/*
 * Tracks one gesture's pinch zoom and pan and writes the clamped scale and pan offset into shared
 * Compose state. The loop runs from the first down until no pointer is still pressed.
 */
package app.camera

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChanged

/**
 * 缩放手势收集器
 *
 * 处理一次手势中的两指缩放和平移，直到所有手指抬起。
 * 缩放比例范围：1.0 ~ 5.0。
 */
class ZoomGestureCollector(
    private val curScale: MutableState<Float>,
    private val centerPos: MutableState<Offset>,
) {
    suspend fun AwaitPointerEventScope.awaitZoomGesture() {
        // Passing false means a down that another handler already consumed still starts tracking.
        awaitFirstDown(requireUnconsumed = false)
        while (true) {
            val event = awaitPointerEvent(PointerEventPass.Main)
            val sc = event.calculateZoom()
            val pan = event.calculatePan()
            // Events are handled only while pinching or while already zoomed in. At scale 1, a
            // one-finger drag leaves state and events untouched for other handlers.
            if (sc != 1f || curScale.value > 1f) {
                // Example: scale 4.5 pinched by 1.5 gives 6.75, which is clamped to 5. Pinching
                // out below 1 snaps back to 1.
                curScale.value = (curScale.value * sc).coerceIn(1f, 5f)
                // 未放大时平移偏移归零
                centerPos.value = if (curScale.value > 1f) centerPos.value + pan else Offset.Zero
                // Moved changes are consumed so other handlers see them as already used.
                event.changes.forEach { c -> if (c.positionChanged()) c.consume() }
            }
            if (event.changes.isEmpty()) break
            if (event.changes.none { it.pressed }) break
        }
    }
}
