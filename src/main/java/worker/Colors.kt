package worker

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val BarBackground = AppColors.Surface
val LabelGray = AppColors.TextHint
val ValueInk = AppColors.TextPrimary
val ArrivedGreen = AppColors.Success
