package Y5

import app.theme.AppColors

/** Colours of the message list. */
object MessageColors {
    val error = AppColors.Danger
    val iconMuted = AppColors.TextMuted
    val textHint = AppColors.TextHint
    val textPrimary = AppColors.TextPrimary
    val topBar = AppColors.Surface
}
