package app.customer.form

import androidx.compose.runtime.Composable

@Composable
fun PaymentFieldContent(
    label: String,
    value: String,
    placeholder: String,
    keyboardType: Int,
    enabled: Boolean,
    onValueChange: (String) -> Unit
) {
    // Passes every argument unchanged, in the same order, to InputFieldRow.
    InputFieldRow(label, value, placeholder, keyboardType, enabled, onValueChange)
}
