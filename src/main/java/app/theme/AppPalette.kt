package app.theme

import androidx.compose.ui.graphics.Color

/** Hint colour shared by the dashboard lists. */
object AppPalette {
    val hint = AppColors.TextHint
}
