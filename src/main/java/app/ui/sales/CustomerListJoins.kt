package app.ui.sales

import app.finance.TodoCell

// Joins: names that the customer-list files call, handed on to what the tree holds.

/** The list files' name for the customer list's ViewModel. */
typealias CustomerViewModel = CustomerListViewModel

/** The ViewModel's init starts its three loaders under these names. */
internal suspend fun CustomerListLoadCoroutine(viewModel: CustomerListViewModel) = loadCustomers(viewModel)
internal suspend fun DebouncedSearchCoroutine(viewModel: CustomerListViewModel) = debouncedSearch(viewModel)
internal suspend fun SalesListLoadCoroutine(viewModel: CustomerListViewModel) = loadSalesList(viewModel)

/** The to-do cells sort by the amount in their subtitle. */
internal fun TodoCell.sortValue(): Double = parsedAmount

/** The list code reads a result's data as `data`; OptionalValue holds it as `value` (null unless SuccessResult). */
internal val <T> app.camera.OptionalValue<T>.data: T? get() = value
