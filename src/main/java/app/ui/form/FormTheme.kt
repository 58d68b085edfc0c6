package app.ui.form

import app.theme.AppColors

/** Colours and corner radius (dp) of the order form. */
object FormTheme {
    val primaryColor = AppColors.Primary
    val surfaceColor = AppColors.Surface
    val borderColor = AppColors.Border
    val secondaryTextColor = AppColors.TextSecondary
    const val cornerRadius = 8f
}
