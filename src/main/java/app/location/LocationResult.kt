package app.location

/**
 * A GCJ-02 fix from LocationHelper.getCurrentLocation; accuracy is 0 when the fix has none.
 */
data class LocationResult(
    val latitude: Double,
    val longitude: Double,
    val accuracy: Float
)
