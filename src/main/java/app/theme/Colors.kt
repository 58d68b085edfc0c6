package app.theme

// Colours read by name from this package, drawn from AppColors.
val PrimaryColor = AppColors.Primary
val PrimaryDark = AppColors.PrimaryDark
/** Light background behind primary-coloured text. */
val PrimaryLight = AppColors.PrimaryContainer
val ActionIconColor = AppColors.Primary
val TagTextColor = AppColors.Primary
val TextPrimary = AppColors.TextPrimary
@get:JvmName("getTextPrimaryLc")
val textPrimary = AppColors.TextPrimary
val TextSecondary = AppColors.TextSecondary
val TextHint = AppColors.TextHint
val HintColor = AppColors.TextHint
val DangerRed = AppColors.Danger
val PageBackground = AppColors.Background
val CardBackground = AppColors.Surface
val CardBorder = AppColors.Border
val BorderColor = AppColors.Border
