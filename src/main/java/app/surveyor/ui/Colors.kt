package app.surveyor.ui

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val CallIconTint = AppColors.Success
