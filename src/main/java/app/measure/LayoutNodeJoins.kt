// Joins: the node materializer's factory under the package the team report's items (app.dailyreport.ReportItemContent) name.
package app.measure

typealias LayoutNodeFactory = app.ui.layout.LayoutNodeFactory
