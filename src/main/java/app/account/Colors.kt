package app.account

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
/** Container colour of the account page's top bar. */
val barColor = AppColors.Surface
