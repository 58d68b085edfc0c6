// Joins the names the finance home's tab box (app/dashboard2/FinanceHomeTabBody.kt) reads for ComposeUiNode's
// constructor and local-map setter.
package app.ui.node

val ComposeNodeSetters.constructor get() = nodeFactory
val ComposeNodeSetters.setCompositionLocalMap get() = setLocalMap
