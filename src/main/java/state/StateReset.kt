// The customer detail's one-value state writers, written from CustomerComponents.kt's calls.
package state

import androidx.compose.runtime.MutableState

/**
 * Writes one value into [state] by kind: 3, 7, 10 and 14 close an image preview (null), 4 opens the tag menu and 13 the
 * record-payment dialog (true), 5 closes the tag menu and 15 the dialog (false).
 */
class StateReset(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            4, 13 -> true
            5, 15 -> false
            else -> null
        }
    }
}
