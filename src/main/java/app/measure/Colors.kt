package app.measure

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val ColorBorder = AppColors.Border
val ColorOutline = AppColors.DISABLED
val ColorMuted = AppColors.TextHint
val ColorWarningAmber = Color(0xFFF59E0B)
/** Text of a filled value on the form's white card, so not white despite its name. */
val ColorWhite = AppColors.TextPrimary
