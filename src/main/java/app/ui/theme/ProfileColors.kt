package app.ui.theme

import app.theme.AppColors

/** Colours of the profile header. */
object ProfileColors {
    val accent = AppColors.Primary
    val avatarBackground = AppColors.PrimaryContainer
    val avatarText = AppColors.Primary
    val badgeBackground = AppColors.PrimaryContainer
    val buttonContainer = AppColors.Primary
    val nameText = AppColors.TextPrimary
    val outlineColor = AppColors.Border
}
