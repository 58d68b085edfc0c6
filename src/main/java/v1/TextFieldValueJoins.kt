// Joins: v1.v as the type of a text field's value, and its R8 members a (the annotated string) and c (its text),
// as ImagePickerCallback's field variants read them.
package v1

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

typealias v = TextFieldValue

val TextFieldValue.a: AnnotatedString get() = annotatedString

val AnnotatedString.c: String get() = text
