/*
 * Wraps one call to submitShapeParams as a no-argument function, so a handler can capture the
 * position readings, remark, enabled flag and six mutable states and pass them on when invoked.
 */
package app.measure

import androidx.compose.runtime.MutableState

class MeasureActionLambda(
    private val onResult: Function<Unit>,
    private val enabled: Boolean,
    private val latitude: Double?,
    private val longitude: Double?,
    private val accuracy: Double?,
    private val altitude: Double?,
    private val heading: Double?,
    private val photoState: MutableState<String>,
    private val remark: String,
    private val holeState: MutableState<String>,
    private val roomState: MutableState<String>,
    private val cameraState: MutableState<String>,
    private val galleryState: MutableState<String>,
    private val uploadState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // The arguments keep constructor order except onResult, which goes last. The nullable
        // readings are forwarded as they are, so any null handling is left to submitShapeParams.
        submitShapeParams(
            enabled,
            latitude,
            longitude,
            accuracy,
            altitude,
            heading,
            photoState,
            remark,
            holeState,
            roomState,
            cameraState,
            galleryState,
            uploadState,
            onResult
        )
    }
}
