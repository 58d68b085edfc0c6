package theme

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val InkPrimary = AppColors.TextPrimary
val InkSecondary = AppColors.TextSecondary
val InkTertiary = AppColors.TextHint
val Hairline = AppColors.Divider
val CallButtonBackground = AppColors.SuccessBg
