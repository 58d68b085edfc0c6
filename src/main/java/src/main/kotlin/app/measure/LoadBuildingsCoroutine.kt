/*
 * Sends a community and building map to the building API, adding coordinates when both are given,
 * and may then start a match load.
 */
package app.measure

/** Creates the building; on success with coordinates, starts [BuildingMatchLoader]. Errors are ignored. */
internal suspend fun loadBuildingsCoroutine(community: String, buildingId: String, lat: Double?, lng: Double?, viewModel: MeasureViewModel) {
    try {
        val nameMap = mutableMapOf(
            "community" to community,
            "building" to buildingId
        )
        // Both values must be non-null, so a lone latitude or longitude is left out of the map.
        if (lat != null && lng != null) {
            // Coordinates are sent as Double text, so 31.2 becomes "31.2".
            nameMap["latitude"] = lat.toString()
            nameMap["longitude"] = lng.toString()
        }
        val r = viewModel.buildingApi.create(nameMap)
        if (r.a.i() && lat != null && lng != null) {
            A6.D_2.s(androidx.lifecycle.P_2.l(viewModel), null, 0, BuildingMatchLoader(viewModel, lat, lng, null), 3)
        }
    } catch (_: Exception) {}
}
