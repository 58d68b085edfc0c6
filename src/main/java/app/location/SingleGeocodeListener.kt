/*
 * Bridges Geocoder's callback to a suspended coroutine. It resumes with the first address
 * formatted by LocationHelper, or with null on error, and only while the continuation is still
 * active.
 */
package app.location

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SingleGeocodeListener(private val continuation: CancellableContinuation<String?>) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        if (continuation.isActive) {
            // An empty list passes null on to formatAddress.
            continuation.resume(LocationHelper.formatAddress(addresses.firstOrNull()))
        }
    }

    override fun onError(errorMessage: String?) {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
