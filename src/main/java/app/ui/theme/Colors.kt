/*
 * Gives the colours that this package's screens read by name, each taken from AppColors, so
 * several names share one colour and change together; the public-sea set is grouped at the end.
 */
package app.ui.theme

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val Primary = AppColors.Primary
/**
 * Accent, Link, ActionText, ChipText, ColorSurface and SeaPrimary are all AppColors.Primary, so a
 * change to Primary moves every one of them.
 */
val Accent = AppColors.Primary
val Link = AppColors.Primary
val ActionText = AppColors.Primary
val TextPrimary = AppColors.TextPrimary
val TextSecondary = AppColors.TextSecondary
val TextTertiary = AppColors.TextMuted
val TextMuted = AppColors.TextMuted
/**
 * The placeholder uses the same AppColors.DISABLED as ColorMuted, the disabled submit button.
 */
val TextPlaceholder = AppColors.DISABLED
val IconGray = AppColors.TextHint
val EmptyTextColor = AppColors.TextHint
val ScreenBackground = AppColors.Background
val Track = AppColors.ProgressTrack
val ChipText = AppColors.Primary
val ChipBackground = AppColors.PrimaryContainer
val ErrorRed = AppColors.Danger
val ErrorTextColor = AppColors.Danger
/**
 * Alert text and the return button share AppColors.Warning, while errors and delete share Danger.
 */
val AlertText = AppColors.Warning
val DeleteButtonColor = AppColors.Danger
val ReturnButtonColor = AppColors.Warning

/** Container of the cost query's submit button; [ColorMuted] while it is disabled. */
val ColorSurface = AppColors.Primary
val ColorMuted = AppColors.DISABLED

// The public-sea pages.
val SeaPrimary = AppColors.Primary
val SeaPrimaryLight = AppColors.PrimaryLight
val SeaBarBackground = AppColors.Surface
val SeaInputBackground = AppColors.SurfaceMuted
val SeaBorder = AppColors.Border
val SeaError = AppColors.Danger
val SeaEmptyIcon = AppColors.TextMuted
val SeaTextSecondary = AppColors.TextSecondary
val SeaTextHint = AppColors.TextHint
