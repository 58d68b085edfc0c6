package app.ui.theme

import app.theme.AppColors

/** Colours of the profile header, packed as the account page's body passes them. */
object ProfileColors {
    val accent = AppColors.Primary.value.toLong()
    val avatarBackground = AppColors.PrimaryContainer.value.toLong()
    val avatarText = AppColors.Primary.value.toLong()
    val badgeBackground = AppColors.PrimaryContainer.value.toLong()
    val buttonContainer = AppColors.Surface.value.toLong()
    val nameText = AppColors.TextPrimary.value.toLong()
    val outlineColor = AppColors.Danger.value.toLong()
}
