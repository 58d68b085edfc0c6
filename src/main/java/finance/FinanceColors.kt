package finance

import app.theme.AppColors

/** Colours of the finance pages. */
object FinanceColors {
    val Primary = AppColors.Primary
    val ScreenBackground = AppColors.Background
    val accent = AppColors.Primary
    val danger = AppColors.Danger
}
