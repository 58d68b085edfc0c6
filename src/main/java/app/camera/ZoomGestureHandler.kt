/*
 * Follows one pointer gesture from the first down until every pointer lifts, turning pinch and pan
 * into updates of the shared zoom and offset states.
 */
package app.camera

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange

/**
 * Handles one pinch-to-zoom + pan gesture.
 * Zoom stays within 1..6 and the offset stays inside the zoomed bounds.
 */
class ZoomGestureHandler(
    private val zoomState: MutableState<Float>,
    private val offsetState: MutableState<Offset>,
) {
    suspend fun run(scope: AwaitPointerEventScope) {
        // requireUnconsumed = false lets the gesture start even when another handler has already
        // consumed the down event.
        scope.awaitFirstDown(requireUnconsumed = false)
        do {
            val event = scope.awaitPointerEvent(PointerEventPass.Main)
            val changeFactor = event.calculateZoom()
            val pan = event.calculatePan()
            // At 1x a pure drag (factor 1) is skipped and left unconsumed, so other handlers still
            // receive it.
            if (changeFactor != 1f || zoomState.value > 1f) {
                // For example, a zoom of 5 pinched by 1.5 gives 7.5, which is clamped to 6.
                val newZoom = (zoomState.value * changeFactor).coerceIn(1f, 6f)
                if (newZoom > 1f) {
                    val extra = newZoom - 1f
                    // The offset limit is half of the extra scaled size: a width of 1000px at zoom
                    // 3 gives extra 2 and maxX 1000, and the pan is scaled by newZoom before it is
                    // added.
                    val maxX = scope.size.width * extra / 2f
                    val maxY = scope.size.height * extra / 2f
                    val current = offsetState.value
                    offsetState.value = Offset(
                        (pan.x * newZoom + current.x).coerceIn(-maxX, maxX),
                        (pan.y * newZoom + current.y).coerceIn(-maxY, maxY),
                    )
                } else {
                    // Once zoom returns to 1x, the offset resets so the content is centred again.
                    offsetState.value = Offset.Zero
                }
                zoomState.value = newZoom
                event.changes.forEach { change ->
                    if (change.positionChange() != Offset.Zero) {
                        change.consume()
                    }
                }
            }
        } while (event.changes.any { it.pressed })
    }
}
