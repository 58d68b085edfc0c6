package aisales

import app.theme.AppColors

// Colours read by name from this package, drawn from AppColors.
// The hub's strong text (its card of a group report reads it on the hub's dark panel): the hub's own primary text colour.
val StrongText = app.ai.analysis.primaryTextColor
val WeakText = AppColors.TextSecondary
val FaintText = AppColors.TextHint
val TabSelected = AppColors.Primary
val FailedRed = AppColors.Danger
