/*
 * Fetches one location fix while raising a loading flag. It then stores the fix's accuracy and
 * reports its coordinates, or shows a toast when no fix comes back.
 */
package app.camera

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.location.LocationHelper

internal class LocateCurrentPositionJob(
    private val context: Context,
    private val onLocationResult: (Double, Double) -> Unit,
    private val loadingState: MutableState<Boolean>,
    private val pendingRequestState: MutableState<Float?>
) {
    suspend operator fun invoke() {
        loadingState.value = true
        val loc = LocationHelper.getCurrentLocation(context)
        // Loading is cleared before the branch, so both the success path and the failure path end
        // with loading off.
        loadingState.value = false
        if (loc != null) {
            pendingRequestState.value = loc.accuracy
            onLocationResult(loc.latitude, loc.longitude)
        } else Toast.makeText(context, "定位失败，请到室外开阔处重试", Toast.LENGTH_SHORT).show()
    }
}
