package profile

// The theme objects under the names this package reads them by.
typealias ProfileColors = app.ui.theme.ProfileColors
