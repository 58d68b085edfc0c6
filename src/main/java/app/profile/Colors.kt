package app.profile

import androidx.compose.ui.graphics.Color
import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val SectionTitleColor = AppColors.TextSecondary
val HintTextColor = AppColors.TextHint
val CardBackground = AppColors.Surface
val CardBorderColor = AppColors.Border
val DividerColor = AppColors.Divider
val ProfileSurfaceColor = AppColors.Surface
/** The logout button: red text and border on a light red container. */
val DangerColor = AppColors.Danger
val LogoutButtonBackground = AppColors.DangerBg
val colorSwitchThumb = Color.White
val colorSwitchTrackOff = Color(0xFFC9CDD4)
