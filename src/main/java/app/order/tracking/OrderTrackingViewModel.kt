/*
 * Keeps a paged, filtered list of order-tracking rows for a screen and exposes it as StateFlows.
 * Any filter change, search or refresh goes through refresh, which cancels the running load, goes
 * back to page 1 and starts load. loadMore moves to the next page and appends its rows. load
 * builds the query from the current stage, abnormal filter and trimmed keyword, calls the API, and
 * rebuilds events from the orders list, which only load changes.
 */
package app.order.tracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.OrderTrackingItemDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class OrderTrackingViewModel(private val api: OrderApi) : ViewModel() {

    /**
     * Starts as NoneResult and goes back to it when a refresh begins, so an unloaded list looks
     * different from EmptyResult.
     */
    private val _events = MutableStateFlow<OptionalValue<List<OrderTrackingItemDto>>>(NoneResult)
    val events = _events.asStateFlow()

    private val _total = MutableStateFlow(0)
    val totalView = _total.asStateFlow()

    private val _stageCounts = MutableStateFlow<Map<String, Int>>(emptyMap())
    val stageCountsView = _stageCounts.asStateFlow()

    private val _stage = MutableStateFlow<String?>(null)
    val stage = _stage.asStateFlow()

    private val _abnormal = MutableStateFlow<String?>(null)
    val abnormal = _abnormal.asStateFlow()

    private val _keyword = MutableStateFlow("")
    val keywordView = _keyword.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingView = _loading.asStateFlow()

    private val _loadingMore = MutableStateFlow(false)
    val loadingMoreView = _loadingMore.asStateFlow()

    private val _hasMore = MutableStateFlow(true)
    val hasMoreView = _hasMore.asStateFlow()

    /**
     * Page numbers start at 1. loadMore raises the page before the request, and a failed next page
     * lowers it again.
     */
    private var page = 1
    private var loadJob: Job? = null
    private val pageSize = 20
    /**
     * Collects rows across pages. It is cleared only when a refresh response succeeds.
     */
    private val orders = ArrayList<OrderTrackingItemDto>()

    // The names and shapes OrderTrackingScreen reads: the loaded rows, and blank for no stage or filter.
    @Suppress("UNCHECKED_CAST")
    val eventsView: StateFlow<List<OrderTrackingItemDto>> = _events
        .map { ((it as? SuccessResult<*>)?.data as? List<OrderTrackingItemDto>).orEmpty() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val stageView: StateFlow<String> = _stage.map { it.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")
    val abnormalView: StateFlow<String> = _abnormal.map { it.orEmpty() }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init { refresh() }

    fun onRefresh() = refresh()

    fun onKeywordChange(value: String) {
        _keyword.value = value
    }

    fun onSearch() = refresh()

    /** A blank stage shows every stage; choosing one clears the abnormal filter. */
    fun setStage(stage: String) {
        _stage.value = stage.ifBlank { null }
        _abnormal.value = null
        refresh()
    }

    /** The next page, unless one is loading or the last one is in. */
    fun loadMore() {
        // loadMore does nothing while a refresh or another page is loading, or after hasMore turns
        // false, so page never moves ahead twice for one request.
        if (_loading.value || _loadingMore.value || !_hasMore.value) return
        page++
        load(refresh = false)
    }

    fun refresh() {
        // Cancelling first stops an older response from appending its rows after the list is
        // reset.
        loadJob?.cancel()
        page = 1
        _hasMore.value = true
        load(refresh = true)
    }

    private fun load(refresh: Boolean) {
        loadJob = viewModelScope.launch {
            if (refresh) {
                _loading.value = true
                if (page == 1) _events.value = NoneResult
            } else {
                _loadingMore.value = true
            }
            try {
                val q = mutableMapOf("page" to page.toString(), "pageSize" to pageSize.toString())
                _stage.value?.let { q["stage"] = it }
                _abnormal.value?.let { q["abnormal"] = it }
                // A keyword of only spaces trims to empty and is left out of the query.
                val kw = _keyword.value.trim().ifEmpty { null }
                if (kw != null) q["keyword"] = kw

                val response = api.getTracking(q)
                val body = response.body()

                if (response.isSuccessful && body?.data != null) {
                    val data = body.data!!
                    // Stage counts are replaced only on a refresh, so pages appended later keep
                    // the counts from the first response.
                    if (refresh) { orders.clear(); _stageCounts.value = data.stage_counts }
                    orders.addAll(data.data)
                    _total.value = data.total
                    // With total 45 and a page size of 20, after page 2 the list holds 40 rows, so
                    // hasMore stays true. After page 3 it holds 45, so hasMore turns false and
                    // loadMore stops.
                    _hasMore.value = orders.size < data.total
                    _events.value = if (orders.isEmpty()) EmptyResult
                        else SuccessResult(orders.toList())
                } else {
                    // A failed next page is rolled back so it can be requested again
                    if (refresh) _events.value = ErrorResult("加载失败：${response.code()}")
                    else page--
                }
            } catch (e: CancellationException) {
                // Rethrowing keeps a cancellation from refresh out of the generic handler, so it
                // never shows as a network error and never lowers the page.
                throw e
            } catch (e: Exception) {
                if (refresh) _events.value = ErrorResult("网络错误：${e.message ?: "未知错误"}")
                else page--
            } finally {
                // Both flags are cleared on every outcome, whichever one was set, unless a newer
                // load replaced this one.
                if (isActive) {
                    _loading.value = false
                    _loadingMore.value = false
                }
            }
        }
    }
}
