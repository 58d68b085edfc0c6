package app.customer.form

import androidx.compose.runtime.Composable

/** Shows a selectable tag with the given title, checked state and time range. */
@Composable
internal fun ActionRowContent(title: String, checked: Boolean, startMillis: Long, endMillis: Long, content: () -> Unit) {
    // Pure pass-through: every argument reaches SelectableTag unchanged and in order.
    SelectableTag(title, checked, startMillis, endMillis, content)
}
