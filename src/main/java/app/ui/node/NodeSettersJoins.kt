// Joins the made-up names app.ui.node.NodeSetters (ComposeUiNode's constructor and setters) and NodeApplier (the
// applier that node-emitting code checks for), as the report status rows (app.ui.sales.ReportStatusRows) call them.
package app.ui.node

object NodeSetters {
    @Suppress("UNCHECKED_CAST")
    val nodeFactory: () -> Any? = i1.i_2.b as () -> Any?
    val setMeasurePolicy: Function2<*, *, *> = i1.i_2.e
    val setLocalMap: Function2<*, *, *> = i1.i_2.d
    val setKeyHash: Function2<*, *, *> = i1.i_2.f
}

typealias NodeApplier = i1.o0_2
