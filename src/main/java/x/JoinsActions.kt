// Joins: x.c_2.k, a text range.
package x

import androidx.compose.ui.text.TextRange

fun c_2.k(start: Int, end: Int): TextRange = TextRange(start, end)
