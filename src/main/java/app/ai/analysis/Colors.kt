package app.ai.analysis

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
val Gray = AppColors.TextHint
val Green = AppColors.Success
val colorCardBackground = AppColors.Surface
val colorTrack = AppColors.ProgressTrack
