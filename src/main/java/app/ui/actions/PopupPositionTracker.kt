/*
 * Polls the popup's screen position in a loop for as long as the scope stays active, comparing the
 * stored location in x0 with j0's current location and calling k only when they differ.
 */
package app.ui.actions

import androidx.compose.ui.platform.p0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

class PopupPositionTracker(
    val popup: PopupLayout,
) {
    // Once per frame, re-reads the popup's on-screen location and updates it when it moved
    suspend fun track(scope: CoroutineScope) {
        while (scope.isActive) {
            a0.c_2.y(coroutineContext[p0_2.c])
            A0.s_2.G(coroutineContext).O(CallbackAction.SECOND_INSTANCE)
            val location = popup.x0
            val lastX = location[0]
            val lastY = location[1]
            // getLocationOnScreen overwrites x0 in place, so lastX and lastY have to be read
            // first; the array then keeps the new location for the next comparison.
            popup.j0.getLocationOnScreen(location)
            if (lastX == location[0] && lastY == location[1]) {
                continue
            }
            popup.k()
        }
    }
}
