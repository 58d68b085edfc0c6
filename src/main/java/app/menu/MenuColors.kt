package app.menu

import app.theme.AppColors

/** Colours of the profile menu entries, a tint and a background for each. */
object MenuColors {
    val divider = AppColors.Divider
    val financeBackground = AppColors.WarningBg
    val financeTint = AppColors.Warning
    val switchBackground = AppColors.InfoBg
    val switchTint = AppColors.Info
    val trashBackground = AppColors.DangerBg
    val trashTint = AppColors.Danger
    val wasteBackground = AppColors.WarningBg
    val wasteTint = AppColors.Warning
}
