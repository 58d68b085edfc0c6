/*
 * Text-change callback that writes each new string into the given state; every action code,
 * unknown ones included, does the same write.
 */
package app.customer.form

class StringValueSetter(
    val state: androidx.compose.runtime.MutableState<kotlin.String>,
    val action: kotlin.Int
) : (kotlin.String) -> Unit {
    override fun invoke(value: kotlin.String) {
        when (action) {
            0 -> state.value = value
            1 -> state.value = value
            2 -> state.value = value
            else -> {
                state.value = value
            }
        }
    }
}
