/*
 * Resumes a waiting coroutine with the first location fix it receives; later fixes are ignored
 * once the continuation is inactive.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SingleUpdateListener(private val continuation: CancellableContinuation<Location?>) : LocationListener {
    override fun onLocationChanged(loc: Location) {
        if (continuation.isActive) continuation.resume(loc)
    }
}
