/*
 * Receives two values from a caller and starts a coroutine on the view model's scope. Kind 0
 * treats them as coordinates; any other kind treats them as two strings.
 */
package app.customer2

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LocationUpdateHandler(
    private val viewModel: BatchAssignCallback,
    private val latitude: MutableState<Double?>,
    private val longitude: MutableState<Double?>,
    private val kind: Int,
) : (Any?, Any?) -> Unit {
    override fun invoke(lat: Any?, lng: Any?) {
        when (kind) {
            0 -> {
                // The nullable casts accept null, but a non-Double value throws.
                val latValue = lat as Double?
                val lngValue = lng as Double?
                latitude.value = latValue
                // Both states are written even when one value is null, clearing a stale
                // coordinate.
                longitude.value = lngValue
                // Sync only once both coordinates are known
                if (latValue != null && lngValue != null) {
                    // Each non-null pair launches a new coroutine; earlier launches keep running.
                    viewModel.viewModelScope.launch(block = SyncLocationCoroutine(viewModel, latValue, lngValue))
                }
            }

            else -> {
                // Here the two parameters are community and building strings, and the stored
                // coordinates, which may be null, are sent with them.
                val community = lat as String
                val building = lng as String
                val lat1 = latitude.value
                val lng1 = longitude.value
                viewModel.viewModelScope.launch(block = BuildingCreateCoroutine(community, building, lat1, lng1, viewModel))
            }
        }
    }
}
