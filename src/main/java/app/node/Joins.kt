// Joins the made-up names app.node.ComposeNodeSetters (ComposeUiNode's constructor and setters, app.ui.node's holder)
// and NodeApplier (the applier that node-emitting code checks for), as the team report's items (app.dailyreport.ReportItemContent) call them.
package app.node

typealias ComposeNodeSetters = app.ui.node.ComposeNodeSetters

typealias NodeApplier = i1.o0_2
