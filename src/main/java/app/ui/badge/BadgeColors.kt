package app.ui.badge

import app.theme.AppColors

/** Colours of the role and status badges. */
object BadgeColors {
    val neutral = AppColors.ProgressTrack
    val roleColor = AppColors.Primary
}
