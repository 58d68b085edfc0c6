// Joins the made-up app.layout.ComposeSpacer, the Spacer that AfterSaleButtonLambdas' last kind draws, to app.ui.layout's.
package app.layout

typealias ComposeSpacer = app.ui.layout.ComposeSpacer
