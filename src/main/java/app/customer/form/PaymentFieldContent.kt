/*
 * Composable pass-through that forwards its six arguments, unchanged and in the same order, to
 * InputFieldRow, adding no state or logic of its own.
 */
package app.customer.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.KeyboardType

@Composable
fun PaymentFieldContent(
    label: String,
    value: String,
    placeholder: String,
    keyboardType: KeyboardType,
    enabled: Boolean,
    onValueChange: (String) -> Unit
) {
    InputFieldRow(label, value, placeholder, keyboardType, enabled, onValueChange)
}
