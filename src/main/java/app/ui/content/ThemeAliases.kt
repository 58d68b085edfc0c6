package app.ui.content

// The theme objects under the names this package reads them by.
typealias AppColors = app.theme.AppColors
