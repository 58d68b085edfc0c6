// Joins (I11) the made-up names app.node.ComposeNodeSetters (ComposeUiNode's constructor and setters) and NodeApplier (the
// applier that node-emitting code checks for), as the team report's items (app.dailyreport.ReportItemContent) call them.
package app.node

object ComposeNodeSetters {
    val nodeFactory = i1.i_2.b
    val setMeasurePolicy = i1.i_2.e
    val setCompositionLocals = i1.i_2.d
    val setCompositeKeyHash = i1.i_2.f
}

typealias NodeApplier = i1.o0_2
