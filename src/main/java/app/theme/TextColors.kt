package app.theme

/** Text colours of the measure and camera screens. */
object TextColors {
    val body = AppColors.TextBody
    val caption = AppColors.TextHint
    val counter = AppColors.TextHint
}
