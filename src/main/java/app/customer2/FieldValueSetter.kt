/*
 * Stores an incoming value into one shared MutableState, with the constructor's kind number
 * choosing the cast and any cleanup applied first. Most kinds store the String unchanged; a few
 * keep only digits, only digits and dots, or a leading prefix of fixed length, while kind 15
 * stores an Int and kind 16 a FormOption.
 */
package app.customer2

import androidx.compose.runtime.MutableState
import app.customer.form.FormOption

internal class FieldValueSetter(
    private val state: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    // Each kind filters or truncates the input before storing it
    override fun invoke(value: Any?) {
        when (kind) {
            // A value of another type makes the cast throw ClassCastException, and the state keeps
            // its old value.
            0 -> { state.value = value as String }
            // Digits are kept, then the first 11; for example "138-0013-8000 1" has 12 digits and
            // becomes "13800138000".
            1 -> { state.value = (value as String).filter { it.isDigit() }.take(11) }
            // Input longer than 50 characters is cut, so a 60-character string stores its first
            // 50.
            2 -> { state.value = (value as String).take(50) }
            3 -> { state.value = value as String }
            4 -> { state.value = value as String }
            5 -> { state.value = value as String }
            6 -> { state.value = value as String }
            7 -> { state.value = value as String }
            8 -> { state.value = value as String }
            // Digits and '.' survive, so "12.5 m" becomes "12.5".
            9 -> { state.value = (value as String).filter { it.isDigit() || it == '.' } }
            10 -> { state.value = (value as String).take(100) }
            11 -> { state.value = value as String }
            12 -> { state.value = (value as String).take(500) }
            13 -> { state.value = value as String }
            14 -> { state.value = value as String }
            // Any Number is narrowed with toInt, so 3.9 stores 3.
            15 -> { state.value = (value as Number).toInt() }
            16 -> { state.value = value as FormOption }
            17 -> { state.value = value as String }
            18 -> { state.value = (value as String).filter { it.isDigit() }.take(11) }
            19 -> { state.value = value as String }
            20 -> { state.value = value as String }
            21 -> { state.value = value as String }
            22 -> { state.value = value as String }
            23 -> { state.value = value as String }
            24 -> { state.value = value as String }
            25 -> { state.value = value as String }
            26 -> { state.value = value as String }
            27 -> { state.value = value as String }
            28 -> { state.value = value as String }
            else -> { state.value = (value as String).filter { it.isDigit() || it == '.' } }
        }
    }
}
