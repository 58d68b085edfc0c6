// Joins: the result type the receivables ledger (app.ui.sales.renderReceivables) reads.
package app.camera

/** A load's result as the finance pages hold it: empty, none, an error or a success. */
typealias FinanceValue = OptionalValue<Any?>
