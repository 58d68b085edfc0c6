package app.ui.sales

import kotlin.collections.emptySet
import app.customer.sameProfileAs

/**
 * Sends the selected ids to the repository. On success the selection is cleared and
 * [refreshFilters] runs; the result is always passed to [onConfirm].
 */
suspend fun CustomerListViewModel.submitSelection(
    onConfirm: (Result<Unit>) -> Unit,
) {
    val list = selectedIds.value.toList()
    val obj = repository.sameProfileAs(list)
    // The selection is kept on failure so that the same ids can be sent again.
    if (obj.isSuccess) {
        selectedIds.replace(emptySet())
        refreshFilters()
    }
    onConfirm(
        obj,
    )
}
