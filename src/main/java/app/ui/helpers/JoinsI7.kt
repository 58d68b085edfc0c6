// Joins (I7) the made-up names app.ui.helpers.RowLayout (the row's measure policy) and Arrangement (its start arrangement),
// as the member rows of app.ui.sales.SalesListItemRenderer call them: the same as app.ui.layout's.
package app.ui.helpers

typealias RowLayout = app.ui.layout.RowKt

typealias Arrangement = app.ui.layout.Arrangement
