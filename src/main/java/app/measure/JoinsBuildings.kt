package app.measure

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

// Joins: the building match after the arrival, under the names its callers use.

/** MeasureLocationJob's API for the arrival is the task API. */
val MeasureUploadViewModel.apiForTest get() = measureApi

/** The buildings near the arrival position (MeasureLocationJob) are the match that loadBuildingMatch loads into documentState. */
suspend fun MeasureUploadViewModel.refreshNearby(latitude: Double, longitude: Double) = loadBuildingMatch(this, latitude, longitude)

/** loadBuildingMatch as the coroutine block that loadBuildingsCoroutine launches (the continuation is the launch's own). */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun BuildingMatchLoader(viewModel: MeasureUploadViewModel, lat: Double, lng: Double, continuation: Continuation<*>?): Function2<Any?, Any?, Any?> {
    val block: suspend CoroutineScope.() -> Unit = { loadBuildingMatch(viewModel, lat, lng) }
    return block as Function2<Any?, Any?, Any?>
}
