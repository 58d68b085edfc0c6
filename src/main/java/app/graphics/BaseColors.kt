package app.graphics

import androidx.compose.ui.graphics.Color

/** Colours drawn on dark or coloured backgrounds. */
object BaseColors {
    val checkTint = Color.White
    val iconFill = Color.White
    val onDark = Color.White
}
