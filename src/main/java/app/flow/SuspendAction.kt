package app.flow

import admin.ui.AdminDataUiState
import admin.ui.CallListViewModel
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Written from its one call (admin.ui.CollectUiStateEffect, kind 5): takes whether the call list's last visible row is near its
 * end and, when it is and more logs remain than are loaded, appends the next page.
 */
class SuspendAction(private val target: Any?, private val kind: Int, private val arg: Any?) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val viewModel = target as CallListViewModel
        @Suppress("UNCHECKED_CAST")
        val state = (arg as State<AdminDataUiState>).value
        if (value && !state.loading && state.calls.isNotEmpty() && state.calls.size < state.total) {
            viewModel._uiState.update { it.copy(page = it.page + 1) }
            viewModel.loadList(false)
        }
    }
}
