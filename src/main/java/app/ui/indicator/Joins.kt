// Joins the made-up name app.ui.indicator.IndicatorArcs (the progress indicator's arc drawing) to app.ui.theme's.
package app.ui.indicator

typealias IndicatorArcs = app.ui.theme.CircularProgressKt
