/*
 * Wraps a single state update as a no-argument callback, chosen by an integer mode fixed when the
 * object is built. Invoking it writes a constant (false, true, null or a status string) into the
 * shared MutableState. Other modes append a fresh HoleInput to a list the state holds, or pass a
 * boolean to setFlagState, updateFlagState or setToggleState. The state is typed Any?, so each
 * caller must pair a mode with a state whose content fits it.
 */
package app.measure

import androidx.compose.runtime.MutableState
import app.common.setToggleState

// Each mode applies one fixed update to the captured state.
class FlagResetAction(private val flag: MutableState<Any?>, private val mode: Int) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0, 1, 3, 4, 6 -> {
                flag.value = false
            }
            2, 5, 7 -> {
                flag.value = false
            }
            8, 9 -> {
                flag.value = null
            }
            10 -> {
                flag.value = null
            }
            11, 12 -> {
                setFlagState(flag, false)
            }
            13, 14 -> {
                setFlagState(flag, true)
            }
            15 -> {
                // The state must already hold a List, or the cast throws. The plus operator builds
                // a new list, so the state gets a new reference and its readers see the change.
                flag.value = (flag.value as List<*>) + HoleInput()
            }
            16 -> {
                flag.value = true
            }
            17 -> {
                flag.value = false
            }
            18 -> {
                flag.value = false
            }
            19 -> {
                flag.value = true
            }
            20, 21 -> {
                updateFlagState(flag, true)
            }
            22, 23 -> {
                updateFlagState(flag, false)
            }
            24 -> {
                flag.value = null
            }
            25 -> {
                setToggleState(flag, true)
            }
            26 -> {
                setToggleState(flag, false)
            }
            27 -> {
                flag.value = true
            }
            28 -> {
                flag.value = "signed"
            }
            else -> {
                // Any mode above 28, and any negative mode, ends here.
                flag.value = "deposit_only"
            }
        }
    }
}
