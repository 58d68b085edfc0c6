/*
 * Assigns every currently selected customer id to one assignee with an optional remark; only on
 * success does it clear the selection and refresh filters, and it reports the result either way.
 */
package app.ui.sales

import kotlinx.coroutines.CoroutineScope

class BatchAssignContinuation(
    private val viewModel: CustomerViewModel,
    private val assigneeId: Int,
    private val remark: String?,
    private val onResult: ActionResultCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.batchAssign(viewModel.selectedIds.value.toList(), assigneeId, remark)
            .onSuccess {
                viewModel.selectedIds.value = emptySet()
                viewModel.refreshFilters()
            }
            .also(onResult::invoke)
    }
}
