/*
 * Routes one two-argument callback by type. With 0 it creates a building from the community and
 * building strings at the held position; any other type stores a new position in both states.
 */
package app.customer.form

import kotlin.jvm.internal.Lambda

class BuildingFilterLambda(
    private val type: Int,
    private val latitudeState: androidx.compose.runtime.MutableState<Double?>,
    private val longitudeState: androidx.compose.runtime.MutableState<Double?>,
    private val viewModel: CustomerFollowUpViewModel,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                val comm = p1 as String
                val b = p2 as String
                viewModel.createBuilding(comm, b, latitudeState.value, longitudeState.value)
            }
            else -> {
                val latitude = p1 as Double?
                val longitude = p2 as Double?
                latitudeState.value = latitude
                longitudeState.value = longitude
                // Nearby buildings load only when both coordinates are set; a null coordinate is
                // still stored but loads nothing.
                if (latitude != null && longitude != null) {
                    viewModel.loadNearbyBuildings(latitude, longitude)
                }
            }
        }
    }
}
