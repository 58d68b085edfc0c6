/*
 * Writes a value into a shared nullable Boolean state, chosen by index. Indexes 3, 7, 14, 15, 21
 * and 22 write true. Indexes 6, 9, 10, 11, 13 and 20 write null. Index 26 toggles the current
 * value. Every other index, including any outside 0 to 28, writes false.
 */
package app.finance

import androidx.compose.runtime.MutableState

// Writes a fixed value into the flag state; the value depends on the call site's index.
class FlagSetterAction(
    val state: MutableState<Boolean?>,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> state.value = false
            1 -> state.value = false
            2 -> state.value = false
            3 -> state.value = true
            4 -> state.value = false
            5 -> state.value = false
            6 -> state.value = null
            7 -> state.value = true
            8 -> state.value = false
            9 -> state.value = null
            10 -> state.value = null
            11 -> state.value = null
            12 -> state.value = false
            13 -> state.value = null
            14 -> state.value = true
            15 -> state.value = true
            16 -> state.value = false
            17 -> state.value = false
            18 -> state.value = false
            19 -> state.value = false
            20 -> state.value = null
            21 -> state.value = true
            22 -> state.value = true
            23 -> state.value = false
            24 -> state.value = false
            25 -> state.value = false
            // Precondition: the state must be non-null here, because !! throws on null.
            26 -> state.value = !state.value!!
            27 -> state.value = false
            28 -> state.value = false
            else -> state.value = false
        }
    }
}
