// Joins the made-up app.ui.chart.BarChartComposables, whose back icon the after-sale pages' labels (AfterSaleTextLambdas) draw,
// to app.ui.helpers' object of that name.
package app.ui.chart

typealias BarChartComposables = app.ui.helpers.BarChartComposables
