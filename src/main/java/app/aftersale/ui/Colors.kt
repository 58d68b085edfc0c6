package app.aftersale.ui

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val AccentColor = AppColors.Primary
val BorderColor = AppColors.Border
val SecondaryTextColor = AppColors.TextSecondary
val IdleCountColor = AppColors.TextHint
val PageBackground = AppColors.Background
val PhaseCardColor = AppColors.Surface
val NoticeBackgroundColor = AppColors.WarningBg
val RejectBackgroundColor = AppColors.DangerBg
