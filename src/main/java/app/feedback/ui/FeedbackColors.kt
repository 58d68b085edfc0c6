package app.feedback.ui

import app.theme.AppColors

/** Colours of the feedback cards, with a tint and a background for each state. */
object FeedbackColors {
    val border = AppColors.Border
    val cardBackground = AppColors.Surface
    val danger = AppColors.Danger
    val dangerBackground = AppColors.DangerBg
    val success = AppColors.Success
    val successBackground = AppColors.SuccessBg
    val textPrimary = AppColors.TextPrimary
    val textSecondary = AppColors.TextSecondary
    val warning = AppColors.Warning
    val warningBackground = AppColors.WarningBg
}
