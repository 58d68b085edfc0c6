/*
 * Runs one locate-and-save pass for a site: it gets a position with an address, sends it to the
 * API, and reports the outcome through errorState. The videoState flag is held true for the whole
 * pass and cleared in finally, whichever way the pass ends.
 */
package app.measure

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.location.LocateException
import app.location.LocationHelper
import com.brisatra.app.data.remote.api.MeasureLocationBody
import kotlinx.coroutines.launch

class MeasureLocationJob(private val viewModel: MeasureViewModel, private val context: Context, private val siteId: Int) {

    suspend fun run() {
        // errorState is cleared first so that a message left from an earlier pass is not taken as
        // this pass's result.
        viewModel.videoState.value = true
        viewModel.errorState.value = null

        try {
            val locate = LocationHelper.locateWithAddress(context)

            val body = MeasureLocationBody(
                latitude = locate.latitude,
                longitude = locate.longitude,
                address = locate.address,
            )
            val call = viewModel.apiForTest.updateLocation(siteId, body)

            if (call.isSuccessful) {
                // Only show the success hint if no other message was posted in the meantime.
                viewModel.errorState.compareAndSet(null, if (locate.address != null) "定位成功，地址已确认" else "定位成功（请核对地址文字）")
                viewModel.loadBuilding(siteId)
                val latitude = locate.latitude
                val longitude = locate.longitude
                // Latitude and longitude are copied into locals, and refreshNearby is launched on
                // its own, so run returns and clears videoState without waiting for it.
                viewModel.viewModelScope.launch { viewModel.refreshNearby(latitude, longitude) }
            } else {
                // The fallback text carries the HTTP status code, e.g. a 500 response yields
                // 定位保存失败(500).
                viewModel.errorState.value = viewModel.parseErrorMessage(call.errorBody()?.string(), "定位保存失败(${call.code()})")
            }
        } catch (e: LocateException) {
            viewModel.errorState.value = e.message
        } catch (e: Exception) {
            Log.e("BRISATRA", "Locate error", e)
            // When the exception has no message, 未知错误 is shown in its place.
            viewModel.errorState.value = "定位失败：${e.message ?: "未知错误"}"
        } finally {
            viewModel.videoState.value = false
        }
    }
}
