package app.customer.form

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val AccentColor = AppColors.Primary
val TextPrimary = AppColors.TextPrimary
val TextSecondary = AppColors.TextSecondary
