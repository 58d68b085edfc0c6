package evlato

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** The assignment log's pull-to-refresh and load-more callbacks: kind 1 refreshes, any other kind loads the next page. */
class ViewModelAction(private val viewModel: EvlaToViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 1) refreshAction(viewModel)() else loadMoreAction(viewModel)()
    }
}

/** First load when the screen opens: page 1, with the loading flag up while it runs. */
suspend fun EvlaToViewModel.loadLogs() {
    loading.value = true
    try { fetchLogs(this, 1) } finally { loading.value = false }
}

/** The next page after the loaded logs; nothing is asked once all [EvlaToViewModel.total] are loaded. */
internal suspend fun loadMoreLogs(viewModel: EvlaToViewModel) {
    if (viewModel.loading.value || viewModel.logs.size >= viewModel.total.value) return
    viewModel.loading.value = true
    try { fetchLogs(viewModel, viewModel.logs.size / viewModel.pageSize + 1) } finally { viewModel.loading.value = false }
}

/** The load-more trigger the list calls at its end. */
fun EvlaToViewModel.loadMore() {
    viewModelScope.launch { loadMoreLogs(this@loadMore) }
}
