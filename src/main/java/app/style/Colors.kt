package app.style

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val AccentColor = AppColors.Primary
