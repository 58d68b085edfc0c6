// Joins: v1.v, a text field's value, in the argument order MultiStepAction's kind 13 writes (the default mask first).
package v1

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("UNUSED_PARAMETER")
fun v(defaults: Int, selection: TextRange, text: String): TextFieldValue = TextFieldValue(text, selection)
