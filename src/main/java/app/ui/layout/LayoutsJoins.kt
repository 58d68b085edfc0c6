// Joins the made-up name app.ui.layout.Layouts (a node's modifier materializer), as the pool card
// (app/ui/sales/PoolCardItem.kt) calls it: app.ui.measure's.
package app.ui.layout

typealias Layouts = app.ui.measure.LayoutMaterializer
