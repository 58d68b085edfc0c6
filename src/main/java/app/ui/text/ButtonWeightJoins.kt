package app.ui.text

import androidx.compose.ui.text.font.FontWeight

/** The weights of the construction record's button labels: the filled (提交完工) and the outlined (未完工) button. */
object TextWeights {
    val filledButtonWeight = FontWeight.Bold
    val outlinedButtonWeight = FontWeight.SemiBold
}
