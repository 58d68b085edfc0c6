/*
 * Turns a one-shot location request into a suspending call. On API 30 and above it uses
 * CurrentLocationApi with a callback, and below that it uses requestSingleUpdate with a
 * SingleUpdateListener. Either path resumes with the fix or null.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager
import android.os.Build
import app.player.CurrentLocationApi
import java.util.function.Consumer
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
suspend fun requestCurrentLocation(locationManager: LocationManager, provider: String): Location? {
    return suspendCancellableCoroutine { cont ->
        try {
            // 获取最新的定位结果
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CurrentLocationApi.getCurrentLocation(locationManager, provider, object : Consumer<Location?> {
                    override fun accept(glLocation: Location?) {
                        cont.resume(glLocation)
                    }
                })
            } else {
                locationManager.requestSingleUpdate(provider, SingleUpdateListener(cont), null)
            }
        } catch (e: Exception) {
            // If starting the request throws, the wait ends with null; the isActive check skips a
            // continuation that was already resumed or cancelled.
            if (cont.isActive) {
                cont.resume(null)
            }
        }
    }
}
