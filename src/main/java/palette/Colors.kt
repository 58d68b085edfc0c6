package palette

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val DividerGray = AppColors.Divider
