// Joins the made-up name app.ui.unit.TextUnits (.sp), as the pool card (app/ui/sales/PoolCardItem.kt) calls it: app.units'.
package app.ui.unit

typealias TextUnits = app.units.TextUnits
