/*
 * Saves the selected customer ids and clears the selection and refreshes only on success, then
 * always passes the result to onResult.
 */
package app.ui.sales

import app.customer.saveSelection

suspend fun CustomerListViewModel.saveSelection(onResult: (Result<Unit>) -> Any?) {
    val ids = selectedIds.value.toList()
    val result = repository.saveSelection(ids, null)
    if (result.isSuccess) {
        selectedIds.value = emptySet()
        refresh()
    }
    onResult(result)
}
