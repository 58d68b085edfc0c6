package app.ui.theme

// The theme objects under the names this package reads them by.
typealias AppColors = app.theme.AppColors
typealias ThemeColors = app.theme.ThemeColors
typealias Color2 = app.ui.fontstyle.Color2
