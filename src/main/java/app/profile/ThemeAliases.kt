package app.profile

// The theme objects under the names this package reads them by.
typealias ThemeColors = app.theme.ThemeColors

/** Colour of the logout button's text and border. */
val DangerColor = app.theme.AppColors.Danger
