/*
 * Builds a composable-body lambda that calls one of three grid composables with the same items,
 * index and click handler, chosen by kind. Before each call the stored flags get bit 0 set and
 * pass through updateChangedFlags.
 */
package app.measure

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.camera.MediaGrid
import app.camera.PickerScreens
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PhotoGridLambda(
    val items: List<*>,
    val index: Int,
    val onClick: Function0<Unit>,
    val flags: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(flags or 1)
        // kind 0 goes to PhotoGrid, 1 and 2 share MediaGrid, and every other value, negatives
        // included, falls to PickerGrid.
        when (kind) {
            0 -> {
                PhotoGrid(items, index, onClick, composer, changedFlags)
            }
            1, 2 -> {
                MediaGrid(items, index, onClick, composer, changedFlags)
            }
            else -> {
                PickerScreens.PickerGrid(items, index, onClick, composer, changedFlags)
            }
        }
    }

}
