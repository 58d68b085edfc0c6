package app.aftersale

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

/** Text colours of the after-sale forms. */
object AftersalePalette {
    val textPrimary = AppColors.TextPrimary
    val textSecondary = AppColors.TextSecondary
}
