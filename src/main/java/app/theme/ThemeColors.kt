/*
 * Status colours come in pairs of background and text: CompletedBackground with CompletedText from
 * Success, DispatchedBackground with DispatchedText from Info, and ProcessingBackground with
 * ProcessingText from Warning. Several names share one value; for example, Accent, ButtonPrimary,
 * Primary, Tertiary and primary are all AppColors.Primary.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the after-sale, profile and report screens, drawn from [AppColors]. */
object ThemeColors {
    val Accent = AppColors.Primary
    val Background = AppColors.Background
    val ButtonDisabled = AppColors.DISABLED
    val ButtonPrimary = AppColors.Primary
    val CardBackground = AppColors.Surface
    val CardBorder = AppColors.Border
    val CompletedBackground = AppColors.SuccessBg
    val CompletedText = AppColors.Success
    val DispatchedBackground = AppColors.InfoBg
    val DispatchedText = AppColors.Info
    val Error = AppColors.Danger
    /**
     * InverseSurface has its own value, not one from AppColors.
     */
    val InverseSurface = Color(0xFF2B2F36)
    val MutedText = AppColors.TextMuted
    val NeutralBackground = AppColors.Background
    val PendingText = AppColors.Warning
    val Primary = AppColors.Primary
    val PrimaryContainer = AppColors.PrimaryContainer
    val ProcessingBackground = AppColors.WarningBg
    val ProcessingText = AppColors.Warning
    val Secondary = AppColors.Info
    val Surface = AppColors.Surface
    val TagBackground = AppColors.Background
    val Tertiary = AppColors.Primary
    val TextPrimary = AppColors.TextPrimary
    val TextSecondary = AppColors.TextSecondary
    val WarningBackground = AppColors.WarningBg
    /**
     * Lower-case twins such as accent, error, primary and textSecondary get renamed JVM getters so
     * they do not clash with the getters of their upper-case names.
     */
    @get:JvmName("getAccentLc")
    val accent = AppColors.Primary
    val badge = AppColors.Danger
    /**
     * These three are the object's own values, not drawn from AppColors.
     */
    val colorGrayDark = Color(0xFF4E5969)
    val colorGrayMid = Color(0xFF86909C)
    val colorSkyBlue = Color(0xFF40A9FF)
    val confirmed = AppColors.Success
    @get:JvmName("getErrorLc")
    val error = AppColors.Danger
    val highlight = AppColors.Warning
    val iconMuted = AppColors.TextMuted
    val pending = AppColors.Warning
    @get:JvmName("getPrimaryLc")
    val primary = AppColors.Primary
    @get:JvmName("getTextSecondaryLc")
    val textSecondary = AppColors.TextSecondary
    val title = AppColors.TextPrimary
    val warning = AppColors.Warning
}
