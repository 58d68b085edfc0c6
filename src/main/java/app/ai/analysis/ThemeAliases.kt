package app.ai.analysis

// The theme objects under the names this package reads them by.
typealias HeaderColors = app.theme.HeaderColors
