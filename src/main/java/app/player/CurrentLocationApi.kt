package app.player

import android.location.Location
import android.location.LocationManager
import androidx.annotation.RequiresApi
import java.util.function.Consumer

/**
 * The API 30 call LocationManager.getCurrentLocation, kept apart so older devices never load it.
 */
@RequiresApi(30)
object CurrentLocationApi {
    /** Delivers one fresh fix (or null) to [consumer] on the thread that reports it. */
    fun getCurrentLocation(locationManager: LocationManager, provider: String, consumer: Consumer<Location?>) {
        locationManager.getCurrentLocation(provider, null, Runnable::run, consumer)
    }
}
