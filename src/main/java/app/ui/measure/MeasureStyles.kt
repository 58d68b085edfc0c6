package app.ui.measure

import app.theme.AppColors

/** Spacing (dp) and field text colour of the measure forms. */
object MeasureStyles {
    const val spacingSmall = 6f
    val fieldTextColor = AppColors.TextPrimary
}
