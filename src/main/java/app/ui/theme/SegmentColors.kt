package app.ui.theme

import app.theme.AppColors

/** Selected and unselected colours of the segmented tabs. */
object SegmentColors {
    val selected = AppColors.Primary
    val unselected = AppColors.TextSecondary
}
