package app.ui.fontstyle

import androidx.compose.ui.text.font.FontWeight

/** Font weights: bold, emphasis and extra bold, and the weight of plain text. */
object Color2 {
    val x = FontWeight.Bold
    val emphasis = FontWeight.SemiBold
    val ExtraBold = FontWeight.ExtraBold
    val defaultWeight = FontWeight.Normal
}
