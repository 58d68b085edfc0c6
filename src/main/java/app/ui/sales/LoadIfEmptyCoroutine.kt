/*
 * Reloads page 1, showing the Loading state only when no customers are on screen yet, so an
 * existing list stays visible while it refreshes.
 */
package app.ui.sales

import app.ui.state.UiState

suspend fun CustomerListViewModel.loadIfEmpty() {
    val items = customers.value.data
    if (items == null || items.isEmpty()) {
        customers.value = UiState.Loading
    }
    buildQuery(page = 1)
}
