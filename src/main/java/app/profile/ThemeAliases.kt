package app.profile

// The theme objects under the names this package reads them by.
typealias ThemeColors = app.theme.ThemeColors
