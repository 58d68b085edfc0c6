package app.text

// The theme objects under the names this package reads them by.
typealias FontWeights = font.FontWeights
