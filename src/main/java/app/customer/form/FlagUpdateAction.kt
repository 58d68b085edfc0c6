/*
 * Holds a shared state slot and an action code, and on each call writes the value picked by that
 * code: true, false, the stored Int plus one, or an empty string.
 */
package app.customer.form

class FlagUpdateAction(
    val state: androidx.compose.runtime.MutableState<kotlin.Any?>,
    val action: kotlin.Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> state.value = true
            1 -> state.value = false
            // Codes 2 and 6 expect the slot to hold an Int; for example, 3 becomes 4.
            2 -> state.value = (state.value as kotlin.Int) + 1
            3 -> state.value = ""
            4 -> state.value = true
            5 -> state.value = false
            6 -> state.value = (state.value as kotlin.Int) + 1
            7 -> state.value = false
            else -> state.value = false
        }
    }
}
