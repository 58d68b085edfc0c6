/*
 * Calls refreshFilters once the keyword has stayed unchanged for 500 ms.
 */
package app.ui.sales

import kotlinx.coroutines.flow.debounce

suspend fun debouncedSearch(viewModel: CustomerViewModel) {
    viewModel.keyword.debounce(500L)
        .collect(CustomerListCollector(viewModel, 1))
}
