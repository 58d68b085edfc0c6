package app.ui.sales

// The theme objects under the names this package reads them by.
typealias AppColors = app.theme.AppColors
