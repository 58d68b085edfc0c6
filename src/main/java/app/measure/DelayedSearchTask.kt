/*
 * Runs a debounced search: with auto search on, it waits 300 ms and then launches a repository
 * search in the view model's scope.
 */
package app.measure

import androidx.lifecycle.viewModelScope
import app.lambda.MutableState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private class DelayedSearchTask(
    private val autoSearch: Boolean,
    private val searchViewModel: MeasureDetailViewModel,
    private val keywordState: MutableState<String>,
) {
    suspend operator fun invoke() {
        if (autoSearch) {
            delay(300)
            // The keyword is read after the delay, so the latest typed text is what gets searched.
            val keyword = keywordState.value
            searchViewModel.viewModelScope.launch {
                searchViewModel.repository.search(keyword)
            }
        }
    }
}
