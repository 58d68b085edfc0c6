/*
 * Holds a located point's coordinates and an address that may be null.
 */
package app.location

data class LocateResult(
    val latitude: Double,
    val longitude: Double,
    val address: String?
)
