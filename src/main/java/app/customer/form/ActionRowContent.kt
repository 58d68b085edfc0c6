package app.customer.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Shows a selectable tag with the given title, checked state and its selected and background colours. */
@Composable
internal fun ActionRowContent(title: String, checked: Boolean, selectedColor: Color, backgroundColor: Color, content: () -> Unit) {
    // Pure pass-through: every argument reaches SelectableTag unchanged and in order.
    SelectableTag(title, checked, selectedColor, backgroundColor, content)
}
