package aisales

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val StrongText = AppColors.TextPrimary
val WeakText = AppColors.TextSecondary
val FaintText = AppColors.TextHint
val TabSelected = AppColors.Primary
val FailedRed = AppColors.Danger
