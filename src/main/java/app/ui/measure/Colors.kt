package app.ui.measure

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val FormCardColor = AppColors.Surface
val FormCardBorder = AppColors.Border
