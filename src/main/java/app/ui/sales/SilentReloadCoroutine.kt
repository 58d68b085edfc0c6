package app.ui.sales

import android.util.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the customer list in the background, asking for as many rows as the
 * pages loaded so far hold, and updates the totals without touching the list state.
 */
class SilentReloadCoroutine(private val viewModel: CustomerListViewModel) : suspend (CoroutineScope) -> Unit {
    /** The launcher's form (StartCoroutine): the view model and a completion that the launch supplies. */
    constructor(viewModel: CustomerListViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend operator fun invoke(scope: CoroutineScope) {
        // Coerced to at least 1, so the limit is never zero before any page loads.
        val page = viewModel.page.coerceAtLeast(1)
        // Refetches from page 1 in one request: page 3 with pageSize 20 gives limit 60.
        val query = viewModel.buildQuery(1).copy(limit = page * viewModel.pageSize)
        viewModel.repository.fetchCustomers(query).onSuccess { r ->
            val (_, stats, selected) = r
            viewModel.totalCount.value = stats.toInt()
            viewModel.selectedCustomer.value = selected
            viewModel.hasMore = (viewModel.totalCount.value ?: 0) > page * viewModel.pageSize
        }.onFailure { e ->
            Log.e("BRISATRA", "Silent reload error", e)
        }
    }
}
