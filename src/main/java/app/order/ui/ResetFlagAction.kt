/*
 * Sets a shared nullable Boolean flag when called as a no-argument callback, with the written
 * value chosen by a case index fixed at construction.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * The flag is written through flagState but never replaced, so whoever reads the same state object
 * sees each change.
 */
internal class ResetFlagAction(
    private val flagState: MutableState<Boolean?>,
    private val caseIndex: Int,
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        // Most indices write false; 11, 12, 16, 17, 23, 24, 28 and any index outside 0 to 28 write
        // true, and 7 clears the flag to null.
        when (caseIndex) {
            0 -> flagState.value = false
            1 -> flagState.value = false
            2 -> flagState.value = false
            3 -> flagState.value = false
            4 -> flagState.value = false
            5 -> flagState.value = false
            6 -> flagState.value = false
            7 -> flagState.value = null
            8 -> flagState.value = false
            9 -> flagState.value = false
            10 -> flagState.value = false
            11 -> flagState.value = true
            12 -> flagState.value = true
            13 -> flagState.value = false
            14 -> flagState.value = false
            15 -> flagState.value = false
            16 -> flagState.value = true
            17 -> flagState.value = true
            // Toggles the current value, so true becomes false; a null flag makes !! throw
            // NullPointerException.
            18 -> flagState.value = !flagState.value!!
            19 -> flagState.value = false
            20 -> flagState.value = false
            21 -> flagState.value = false
            22 -> flagState.value = false
            23 -> flagState.value = true
            24 -> flagState.value = true
            25 -> flagState.value = false
            26 -> flagState.value = false
            27 -> flagState.value = false
            28 -> flagState.value = true
            else -> flagState.value = true
        }
    }
}
