/*
 * A two-argument callback whose meaning depends on kind: kind 0 reads the arguments as an on/off
 * flag and a dimension map and launches saveElevatorTask, and every other kind reads them as a
 * number and a text and launches updatePhotoAnnotation. The work runs in viewModelScope, so it
 * stops when the view model is cleared.
 */
package app.measure

import androidx.lifecycle.viewModelScope
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class HoleFieldChangeHandler(
    val viewModel: MeasureViewModel,
    val holeId: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // These casts throw ClassCastException if a caller passes arguments of the wrong
                // type for this kind.
                val enabled = p1 as Boolean
                val dims = p2 as Map<*, *>
                viewModel.viewModelScope.launch {
                    saveElevatorTask(viewModel, enabled, dims, holeId)
                }
            }
            else -> {
                // toInt truncates, so an amount of 2.7 is sent as 2.
                val amount = (p1 as Number).toInt()
                val annotation = p2 as String
                viewModel.viewModelScope.launch {
                    // The stored holeId is passed as the photo id on this branch.
                    updatePhotoAnnotation(
                        viewModel = viewModel,
                        photoId = holeId,
                        amount = amount,
                        type = annotation,
                    )
                }
            }
        }
    }
}
