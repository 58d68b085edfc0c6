package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the call-record pages. */
object CallColors {
    val Background = AppColors.Background
    val ErrorColor = AppColors.Danger
    val IconGray = AppColors.TextHint
    val TextPrimary = AppColors.TextPrimary
    val TextSecondary = AppColors.TextSecondary
}
