// Joins the made-up app.ui.spacing.ComposeSpacer (Compose's Spacer, called in decompiled form), as the member rows of
// app.ui.sales.SalesListItemRenderer call it: the same as app.ui.layout's.
package app.ui.spacing

typealias ComposeSpacer = app.ui.layout.ComposeSpacer
