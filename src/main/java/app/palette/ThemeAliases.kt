package app.palette

// The theme objects under the names this package reads them by.
typealias Palette = app.theme.Palette
