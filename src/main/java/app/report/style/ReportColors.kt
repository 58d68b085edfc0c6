/*
 * Maps each colour role of the report pages onto the shared AppColors palette. Several roles share
 * one colour: PageBackground and ChipBackground are both Background, and AssignedTint and
 * CreatedTint are both Info.
 */
package app.report.style

import app.theme.AppColors

/** Colours of the report pages: cards, chips and the follow-up state tints. */
object ReportColors {
    val AssignedBackground = AppColors.InfoBg
    val AssignedTint = AppColors.Info
    val CardBackground = AppColors.Surface
    val CardBorder = AppColors.Border
    val ChipBackground = AppColors.Background
    /**
     * Same colour as AssignedTint, so a created item and an assigned item get the same tint.
     */
    val CreatedTint = AppColors.Info
    val FollowedBackground = AppColors.WarningBg
    val FollowedTint = AppColors.Warning
    val OverdueBackground = AppColors.DangerBg
    val OverdueTint = AppColors.Danger
    val PageBackground = AppColors.Background
    val Primary = AppColors.Primary
    val SecondaryText = AppColors.TextSecondary
}
