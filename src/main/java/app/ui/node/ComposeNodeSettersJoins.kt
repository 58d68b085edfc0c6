// Joins the made-up names app.ui.node.ComposeNodeSetters (ComposeUiNode's constructor and setters) and
// LayoutNodeApplier (the Applier that node-emitting code checks for), as the follow-up rows call them.
package app.ui.node

object ComposeNodeSetters {
    val nodeFactory = i1.i_2.b
    val setMeasurePolicy = i1.i_2.e
    val setLocalMap = i1.i_2.d
    val setCompositeKeyHash = i1.i_2.f
}

typealias LayoutNodeApplier = i1.o0_2
