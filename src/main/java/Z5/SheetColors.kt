package Z5

import app.theme.AppColors

/** Colours of the worker sheet. */
object SheetColors {
    val accent = AppColors.Primary
    val badge = AppColors.Danger
    val danger = AppColors.Danger
    val textBody = AppColors.TextBody
    val textPrimary = AppColors.TextPrimary
    val textSecondary = AppColors.TextSecondary
}
