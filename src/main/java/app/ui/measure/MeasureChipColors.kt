package app.ui.measure

import app.theme.AppColors

/** Selected and normal colours of the measure status chips. */
object MeasureChipColors {
    val normal = AppColors.TextSecondary
    val selected = AppColors.Primary
}
