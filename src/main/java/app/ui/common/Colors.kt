package app.ui.common

import androidx.compose.ui.unit.dp
import app.theme.AppColors

// Colours and the card corner read by name from this package, drawn from AppColors.
val TextPrimary = AppColors.TextPrimary
val TextSecondary = AppColors.TextSecondary
val TextHint = AppColors.TextHint
val SurfaceMuted = AppColors.SurfaceMuted
val AccentColor = AppColors.Primary
/** Background of a follow-up's call-recording row. */
val RecordingBackground = AppColors.PrimaryContainer
val CardCorner = 8.dp
