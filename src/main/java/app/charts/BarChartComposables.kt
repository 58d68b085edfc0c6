package app.charts

/** Holder of the chart screens that the route table calls as BarChartComposables.x; each area adds its members as extensions. */
object BarChartComposables
