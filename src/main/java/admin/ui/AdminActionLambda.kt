package admin.ui

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * actionId 0 runs the export; 1 and 2 clear the user or call-type filter.
 */
class AdminActionLambda(
    private val viewModel: CallListViewModel,
    private val actionId: Int,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        when (actionId) {
            0 -> {
                // Export: flag the state as exporting, then run the export with the state seen before the flag
                val uiState = viewModel._uiState
                val current = uiState.value
                uiState.update { it.copy(exporting = true) }
                viewModel.viewModelScope.launch(block = ExportDataTask(viewModel, current, null))
            }
            // Each case reruns search with only one filter reset.
            1 -> viewModel.search(selectedUserId = null)
            2 -> viewModel.search(callType = null)
            else -> viewModel.search(keyword = "")
        }
    }
}
