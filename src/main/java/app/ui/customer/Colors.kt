package app.ui.customer

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val BrandColor = AppColors.Primary
val HighlightColor = AppColors.Warning
val SubtleTextColor = AppColors.TextSecondary
val HintTextColor = AppColors.TextHint
/** Container of the secondary button; dark enough for its white label. */
val NeutralButtonColor = Color(0xFF86909C)
