package app.navicons

// The icon object under the name this package reads it by.
typealias NavIcons = app.ui.callanalysis.NavIcons
