/*
 * Wraps view model operations as no-argument callbacks for UI events; load more runs in the view
 * model's scope.
 */
package evlato

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun refreshAction(viewModel: EvlaToViewModel): () -> Unit = {
    viewModel.refresh()
}

internal fun loadMoreAction(viewModel: EvlaToViewModel): () -> Unit = {
    viewModel.viewModelScope.launch { loadMoreLogs(viewModel) }
}
