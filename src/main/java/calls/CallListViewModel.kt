/*
 * Drives a paged call log list: each public method launches a coroutine in viewModelScope, calls
 * CallApi and folds the response into one CallListUiState held in a MutableStateFlow. Construction
 * starts the first load at once. loadFirstPage and refresh both reset to page 1 and refetch stats,
 * differing in their flag and in whether failures show an error, while loadMore appends the next
 * page to what is shown.
 */
package calls

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.brisatra.app.data.remote.api.CallApi

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class CallListViewModel(private val callApi: CallApi) : ViewModel() {

    private val _uiState = MutableStateFlow(CallListUiState())
    val uiStateFlow: StateFlow<CallListUiState> = _uiState.asStateFlow()
    /**
     * Same flow as uiStateFlow but typed as mutable, so holders of this property can write state
     * directly.
     */
    val uiState: MutableStateFlow<CallListUiState> get() = _uiState

    /**
     * Runs on construction, so loading starts before any collector subscribes; the StateFlow keeps
     * the latest value for later collectors.
     */
    init { loadFirstPage() }

    /** 加载第一页 */
    fun loadFirstPage() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                val filter = _uiState.value.filter
                // Page size is fixed at 20 here, not read from state.pageSize; the filter is read
                // once before the request.
                val result = callApi.getPagedList(page = 1, pageSize = 20, callType = filter.query)
                // A stats failure becomes null, so the list still loads and stats is cleared
                // instead of kept.
                val statResult = try { callApi.getMyStats() } catch (e: Exception) { null }
                if (result.isSuccessful) {
                    val data = result.body()?.data
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            calls     = data?.data ?: emptyList(),
                            total     = data?.total ?: 0,
                            page      = 1,
                            stats     = statResult?.body()?.data,
                        )
                    }
                } else {
                    // A non-2xx response keeps the current calls and shows the HTTP code; an
                    // exception below shows its message or a fallback.
                    _uiState.update { it.copy(isLoading = false, error = "加载失败(${result.code()})") }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = e.message ?: "网络异常") }
            }
        }
    }

    /** 刷新列表 */
    fun refresh() {
        viewModelScope.launch {
            // Unlike loadFirstPage, error stays as it was until a success, and failures below only
            // drop the flag, keeping the old list.
            _uiState.update { it.copy(isRefreshing = true) }
            try {
                val filter = _uiState.value.filter
                val result = callApi.getPagedList(page = 1, pageSize = 20, callType = filter.query)
                val statResult = try { callApi.getMyStats() } catch (e: Exception) { null }
                if (result.isSuccessful) {
                    val data = result.body()?.data
                    _uiState.update {
                        it.copy(
                            isRefreshing = false,
                            error        = null,
                            calls        = data?.data ?: emptyList(),
                            total        = data?.total ?: 0,
                            page         = 1,
                            stats        = statResult?.body()?.data,
                        )
                    }
                } else {
                    _uiState.update { it.copy(isRefreshing = false) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    /** 加载更多 */
    fun loadMore() {
        // Snapshot taken before launching: it fixes which page is requested and is compared with
        // the live state once the result arrives.
        val state = _uiState.value

        viewModelScope.launch {
            _uiState.update { it.copy(isLoadingMore = true) }
            try {
                val nextPage = state.page + 1
                val result = callApi.getPagedList(
                    page     = nextPage,
                    pageSize = state.pageSize,
                    callType = state.filter.query,
                )
                if (result.isSuccessful) {
                    val data = result.body()?.data
                    val moreData = data?.data ?: emptyList()
                    _uiState.update { cur ->
                        val existingIds = cur.calls.map { it.id }.toHashSet()
                        // Drops rows whose id is already listed, so overlap between pages adds no
                        // duplicates.
                        val newItems = moreData.filter { it.id !in existingIds }
                        // If page moved since the snapshot, the result is stale: with snapshot
                        // page 2, a refresh resets page to 1, so 1 != 2 and only the flag clears;
                        // of two overlapping loadMore calls, only the first is applied.
                        if (cur.page != state.page) cur.copy(isLoadingMore = false)
                        else cur.copy(
                            isLoadingMore = false,
                            calls         = cur.calls + newItems,
                            total         = data?.total ?: cur.total,
                            page          = nextPage,
                        )
                    }
                } else {
                    _uiState.update { it.copy(isLoadingMore = false) }
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoadingMore = false) }
            }
        }
    }
}
