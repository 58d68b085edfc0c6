package app.finance

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val colorPrimary = AppColors.Primary
val colorTextSecondary = AppColors.TextSecondary
/** Amount of a refund. */
val AccentRed = AppColors.Danger
