package app.camera

// The theme objects under the names this package reads them by.
typealias TextColors = app.theme.TextColors
