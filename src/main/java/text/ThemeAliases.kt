package text

// The theme objects under the names this package reads them by.
typealias Color2 = app.ui.fontstyle.Color2
