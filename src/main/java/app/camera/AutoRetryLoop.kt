package app.camera

import A0.j
import A0.k
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Resets the timestamp to -1 after 1.5 s when one is set.
 */
suspend fun CoroutineScope.AutoRetryLoop(timer: A0.k0_2) {
    // A negative value means no timestamp is set, so nothing waits.
    if (timer.j() >= 0L) {
        delay(1500L)
        timer.k(-1L)
    }
}
