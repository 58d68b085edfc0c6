/*
 * Maps the panel colours onto AppColors, with several names for one colour: TextHint, hintColor
 * and hintText are one value, and Primary, accent and primary are another.
 */
package app.theme

/** Colours of the after-sale, follow-up and measure panels, drawn from [AppColors]. */
object Palette {
    val Background = AppColors.Background
    val Border = AppColors.Border
    val Card = AppColors.Surface
    val Primary = AppColors.Primary
    val TextHint = AppColors.TextHint
    val TextPrimary = AppColors.TextPrimary
    val TextSecondary = AppColors.TextSecondary
    val accent = AppColors.Primary
    /**
     * Background and background would both compile to getBackground on the JVM, so this getter is
     * renamed; primary below is renamed for the same reason.
     */
    @get:JvmName("getBackgroundLc")
    val background = AppColors.Background
    val barBackground = AppColors.Surface
    val errorBackground = AppColors.DangerBg
    val errorText = AppColors.Danger
    val handle = AppColors.ProgressTrack
    val highlight = AppColors.Warning
    val hintColor = AppColors.TextHint
    val hintText = AppColors.TextHint
    val muted = AppColors.TextMuted
    val noteText = AppColors.TextSecondary
    val noticeBackground = AppColors.WarningBg
    @get:JvmName("getPrimaryLc")
    val primary = AppColors.Primary
    val secondaryText = AppColors.TextSecondary
}
