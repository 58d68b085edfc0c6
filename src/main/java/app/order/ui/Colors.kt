package app.order.ui

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val InfoLabelColor = AppColors.Info
