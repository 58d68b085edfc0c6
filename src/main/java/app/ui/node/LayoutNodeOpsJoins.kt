// Joins the made-up name app.ui.node.LayoutNodeOps (ComposeUiNode's constructor and setters), as the pool card
// (app/ui/sales/PoolCardItem.kt) reads them: ComposeNodeSetters of this package.
package app.ui.node

typealias LayoutNodeOps = ComposeNodeSetters

val ComposeNodeSetters.setCompositionLocals get() = setLocalMap
