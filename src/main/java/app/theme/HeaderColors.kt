package app.theme

/** Colours of the AI-analysis section headers. */
object HeaderColors {
    val accent = AppColors.Primary
    val subtitle = AppColors.TextSecondary
    val title = AppColors.TextPrimary
}
