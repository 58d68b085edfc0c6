/*
 * Sets the three hole-sheet states in one of two ways, chosen by kind: shown with loaded detail,
 * or shown while loading.
 */
package app.measure

import androidx.compose.runtime.MutableState
import com.brisatra.app.data.remote.api.MeasureHoleDto
import kotlin.jvm.internal.Lambda

internal class HoleStateLambda(private val hole: MeasureHoleDto, private val isLoadingHole: MutableState<Any?>, private val holeDetail: MutableState<Any?>, private val showHoleSheet: MutableState<Any?>, private val kind: Int) :
    Lambda<Unit>(0), Function0<Unit> {
    override fun invoke(): Unit {
        when (kind) {
            0 -> {
                isLoadingHole.value = false
                holeDetail.value = hole
                showHoleSheet.value = true
            }
            else -> {
                // isLoadingHole holds either this hole's id (loading) or false (loaded), not only
                // a Boolean.
                isLoadingHole.value = hole.id
                holeDetail.value = null
                showHoleSheet.value = true
            }
        }
    }

}
