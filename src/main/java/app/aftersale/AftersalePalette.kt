package app.aftersale

import app.theme.AppColors

/** Text colours of the after-sale forms. */
object AftersalePalette {
    val textPrimary = AppColors.TextPrimary
    val textSecondary = AppColors.TextSecondary
}
