package app.ui.sales

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

// I7 joins: names that the customer list's batch actions call, handed on to what the tree holds.

/** The dialogs' delete is the selection's submit (the repository's batch delete). */
suspend fun CustomerListViewModel.deleteSelected(onResult: (Result<Unit>) -> Any?) = submitSelection { onResult(it) }

/** The assign dialog's confirm runs [BatchAssignContinuation] on the selection. */
suspend fun CustomerListViewModel.batchAssign(assigneeId: Int, remark: String?, onResult: ActionResultCallback) =
    coroutineScope { BatchAssignContinuation(this@batchAssign, assigneeId, remark, onResult)(this) }

/** A flow's value replaced as a whole. */
internal fun <T> MutableStateFlow<T>.replace(value: T) { this.value = value }

/** The loaders' form of loading a page (`buildQuery(page = 1)`): the page is fetched with the current filters. */
internal suspend fun CustomerListViewModel.buildQuery(page: Int) = loadPage(page)
