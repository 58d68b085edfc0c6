// Joins the R8 name A1.i_2, called with TextAlign's packed value (i_2(3) is Center), to androidx.compose.ui.text.style.TextAlign.
package A1

import androidx.compose.ui.text.style.TextAlign

fun i_2(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    5 -> TextAlign.Start
    6 -> TextAlign.End
    else -> TextAlign.Unspecified
}
