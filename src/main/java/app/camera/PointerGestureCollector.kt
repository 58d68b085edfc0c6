/*
 * Restarts the zoom and pan handling for each new gesture on a pointer input, with zoom and offset
 * held in states that outlive each gesture.
 */
package app.camera

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Runs the zoom/pan handler for every gesture on the pointer input.
 */
class PointerGestureCollector(
    private val zoomState: MutableState<Float>,
    private val offsetState: MutableState<Offset>,
) {
    suspend fun run(pointerInput: PointerInputScope) {
        pointerInput.awaitEachGesture {
            // A fresh handler serves each gesture, but because it writes the shared states, zoom
            // and offset carry over from one gesture to the next.
            ZoomGestureHandler(zoomState, offsetState).run(this)
        }
    }
}
