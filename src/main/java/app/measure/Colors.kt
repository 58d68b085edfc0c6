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
val ColorPrimaryBlue = AppColors.Primary
val ColorInfoBlue = AppColors.Info
val ColorDarkGreen = Color(0xFF15803D)
val ColorGray = AppColors.TextHint
@get:JvmName("getColorGrayLc")
val colorGray = AppColors.TextHint
val colorPrimary = AppColors.Primary
val colorIndicator = AppColors.Primary
val colorSurface = AppColors.Surface
val colorSurfaceWhite = Color.White
val colorBorderGray = AppColors.Border
val colorTeal = Color(0xFF14B8A6)
val PrimaryColor = AppColors.Primary
val AccentColor = AppColors.Primary
@get:JvmName("getAccentColorLc")
val accentColor = AppColors.Primary
val buttonTint = AppColors.Primary
val LinkColor = AppColors.Primary
val MeasureAccentColor = AppColors.Primary
val TitleColor = AppColors.TextPrimary
val TextPrimary = AppColors.TextPrimary
val MeasureTextColor = AppColors.TextPrimary
val holeTitleColor = AppColors.TextPrimary
val sizeTextColor = AppColors.TextSecondary
val LabelColor = AppColors.TextSecondary
val SubtitleColor = AppColors.TextSecondary
val HintColor = AppColors.TextHint
val MeasureHintColor = AppColors.TextHint
val TextMuted = AppColors.TextMuted
val SurfaceColor = AppColors.Surface
val DialogBackground = AppColors.Surface
val LineColor = AppColors.Divider
val MeasureLineColor = AppColors.Divider
val GreenColor = AppColors.Success
val ArrivedColor = AppColors.Success
val PendingArrivalColor = AppColors.Warning
/** A hole that has its photo; one without is drawn red. */
val photoPresentColor = AppColors.Success
val shapeBadgeColor = AppColors.PrimaryContainer
val AvatarBackground = AppColors.PrimaryContainer
val PickerAvatarBackground = AppColors.PrimaryContainer
val AvatarTint = AppColors.Primary
/** Fill of the assignee check circle: primary when selected, a light track colour otherwise. */
val AssigneeSelectedColor = AppColors.Primary
val AssigneeUnselectedColor = AppColors.ProgressTrack
val BadgeActiveColor = AppColors.WarningBg
val BadgeIdleColor = AppColors.GrayBg
/** The hole remark section's 选填 and its hint line. */
val ColorTextSecondary = AppColors.TextSecondary
val ColorTextHint = AppColors.TextHint
/** The sales user rows (SalesUserCardContent.kt): the avatar's initial, the name, the role line and the check; the assignee's name and phone. */
val PickerAvatarText = AppColors.Primary
val PickerNameText = AppColors.TextPrimary
val PickerSubtitleText = AppColors.TextSecondary
val PickerAccent = AppColors.Primary
val AssigneeNameText = AppColors.TextPrimary
val AssigneePhoneText = AppColors.TextSecondary
