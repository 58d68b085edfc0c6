/*
 * Gives the call-record pages five AppColors entries under their own names; editing AppColors
 * changes them.
 */
package app.theme

/** Colours of the call-record pages. */
object CallColors {
    val Background = AppColors.Background
    val ErrorColor = AppColors.Danger
    val IconGray = AppColors.TextHint
    val TextPrimary = AppColors.TextPrimary
    val TextSecondary = AppColors.TextSecondary
}
