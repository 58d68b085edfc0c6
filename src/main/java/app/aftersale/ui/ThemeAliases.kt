package app.aftersale.ui

// The theme objects under the names this package reads them by.
typealias AppColors = app.theme.AppColors
typealias ThemeColors = app.theme.ThemeColors
typealias ComposeTypography = app.storage.ComposeTypography
typealias Palette = app.theme.Palette
typealias BaseColors = app.graphics.BaseColors
typealias AftersalePalette = app.aftersale.AftersalePalette
typealias Color2 = app.ui.fontstyle.Color2
