/*
 * Holds the admin call-list screen state in one MutableStateFlow and exposes it read-only as
 * uiState. Creation starts the user-list fetch and the first page load at the same time. search
 * sets new filters, resets to page 1 and reloads. loadList marks loading, then hands a state
 * snapshot to CallListFetcher, which writes results back through uiState0.
 */
package admin.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.CallApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CallListViewModel(
    val callApi: CallApi
) : ViewModel() {

    /**
     * Starts on page 1 with 20 rows per page and no filters applied.
     */
    internal val uiState0 = MutableStateFlow(
        AdminDataUiState(
            loading = false,
            exporting = false,
            users = emptyList(),
            calls = emptyList(),
            total = 0,
            page = 1,
            pageSize = 20,
            selectedUserId = null,
            callType = null,
            keyword = "",
            startTime = null,
            endTime = null,
            error = null,
            exportResult = null
        )
    )
    val uiState = uiState0.asStateFlow()
    /**
     * A second name for the same mutable flow.
     */
    internal val _uiState get() = uiState0

    init {
        // The user list loads in its own coroutine, so its result and the call list can arrive in
        // either order. Both write through update, so neither overwrites the other's fields.
        viewModelScope.launch { UserListFetcher(this@CallListViewModel).run() }
        uiState0.update { it.copy(page = 1) }
        loadList(true)
    }

    /**
     * Omitted arguments keep their current values, so search(keyword = "x") keeps the selected
     * user and call type.
     */
    fun search(
        selectedUserId: Int? = uiState0.value.selectedUserId,
        callType: String? = uiState0.value.callType,
        keyword: String = uiState0.value.keyword
    ) {
        val cur = uiState0.value
        uiState0.update {
            it.copy(
                page = 1,
                selectedUserId = selectedUserId,
                callType = callType,
                keyword = keyword,
                startTime = cur.startTime,
                endTime = cur.endTime
            )
        }
        // page was just reset to 1, so this refresh replaces the list starting from the first
        // page.
        loadList(true)
    }

    fun loadList(refresh: Boolean) {
        // The snapshot is read before loading is set, and it already holds any filters written by
        // a prior update such as search.
        val cur = uiState0.value
        uiState0.update { it.copy(loading = true, error = null) }
        viewModelScope.launch { CallListFetcher(this@CallListViewModel, cur, refresh).run() }
    }

}
