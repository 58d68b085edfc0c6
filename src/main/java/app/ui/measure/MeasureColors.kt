/*
 * Names the measure screens' colours, each taken from AppColors.
 */
package app.ui.measure

import app.theme.AppColors

/** Colours of the measure detail and task screens. */
object MeasureColors {
    val BodyText = AppColors.TextBody
    val HintText = AppColors.TextHint
    val LocatedBadge = AppColors.Success
    val Primary = AppColors.Primary
    val SecondaryText = AppColors.TextSecondary
    val TitleText = AppColors.TextPrimary
    val UnlocatedBadge = AppColors.TextMuted
    val topBarBackground = AppColors.Surface
    /**
     * The top bar title and TitleText share AppColors.TextPrimary.
     */
    val topBarTitle = AppColors.TextPrimary
}
