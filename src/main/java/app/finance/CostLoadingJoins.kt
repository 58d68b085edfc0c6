// Joins: the busy flag of FinanceCostViewModel under the name the settle action (ReimburseAction.kt) uses.
package app.finance

internal val FinanceCostViewModel.loadingState get() = _loading
