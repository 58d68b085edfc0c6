/*
 * Keeps a paged list of measure tasks from MeasureApi and exposes it as read-only StateFlows,
 * together with refresh, load-more, keyword and status state. Every load goes through loadPage,
 * which writes the list, the total and the page cursor. Page 1 replaces the list and later pages
 * append to it. Keyword changes trigger a refresh after a 500 ms pause, status changes trigger one
 * at once, and each refresh cancels the one before it. InitialLoadBlock and LoadNextPageBlock
 * drive loadPage through the internal flows.
 */
package app.surveyor

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.location.UserSession
import com.brisatra.app.data.remote.api.MeasureApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class SurveyorTaskViewModel(private val api: MeasureApi) : ViewModel() {

    internal val _tasks = MutableStateFlow<OptionalValue<List<MeasureTask>>>(NoneResult)
    val tasks = _tasks.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()

    internal val _loadingMore = MutableStateFlow(false)
    val loadingMore = _loadingMore.asStateFlow()

    private val _statusFilter = MutableStateFlow<String?>(null)
    val statusFilter = _statusFilter.asStateFlow()

    private val _keyword = MutableStateFlow("")
    val keyword = _keyword.asStateFlow()

    private val _total = MutableStateFlow(0)

    var page = 1
        private set
    private var hasMore = true
    private val pageSize = 20
    private var refreshJob: Job? = null

    init {
        viewModelScope.launch {
            // The StateFlow's initial empty keyword also passes the debounce, so one refresh runs
            // about 500 ms after creation.
            _keyword.debounce(500).collect { refresh() }
        }
    }

    fun refresh() {
        // Cancelling the earlier job keeps an older, slower response from overwriting a newer
        // list.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            _refreshing.value = true
            page = 1
            hasMore = true
            loadPage(1)
            _refreshing.value = false
        }
    }

    suspend fun loadPage(page: Int = 1) {
        try {
            // "量房中" 映射为 "进行中"
            var status = _statusFilter.value
            if (status == "量房中") status = "进行中"
            val result = api.getList(
                page = page,
                pageSize = pageSize,
                status = status,
                keyword = _keyword.value.ifBlank { null }
            )
            if (result.isSuccessful && result.body() != null) {
                val paginated = result.body()?.data
                var items = paginated?.data ?: emptyList()
                _total.value = paginated?.total ?: 0
                // With pageSize 20 and a total of 45, page 2 gives 40 < 45, so more pages remain;
                // page 3 gives 60 ≥ 45, which stops loadMore.
                hasMore = page * pageSize < _total.value
                this.page = page
                if (page != 1) {
                    val current = _tasks.value.valueOrNull ?: emptyList()
                    items = current + items
                }
                _tasks.value = if (items.isEmpty()) EmptyResult else SuccessResult(items)
            } else if (page == 1) {
                _tasks.value = ErrorResult("加载失败(${result.code()})")
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so that a cancelled refresh stops instead of being logged
            // and shown as an error.
            if (e is CancellationException) throw e
            Log.e("BRISATRA", "Load surveyor tasks error", e)
            if (page == 1) _tasks.value = ErrorResult(e.message ?: "网络错误")
        }
    }

    /** The first load: an already loaded list stays visible while page 1 reloads. */
    fun loadTasks() {
        viewModelScope.launch { InitialLoadBlock(this@SurveyorTaskViewModel).run() }
    }

    /** The next page, once at a time, while the server has more. */
    fun loadMore() {
        if (_loadingMore.value || !hasMore) return
        viewModelScope.launch { LoadNextPageBlock(this@SurveyorTaskViewModel).run() }
    }

    fun setKeyword(kw: String) {
        _keyword.value = kw
    }

    fun setStatusFilter(status: String?) {
        _statusFilter.value = status
        refresh()
    }
}
