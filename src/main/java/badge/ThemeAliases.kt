package badge

// The theme objects under the names this package reads them by.
typealias BadgeColors = app.ui.badge.BadgeColors
