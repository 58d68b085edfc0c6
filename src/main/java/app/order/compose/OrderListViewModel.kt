/*
 * Holds the order list screen's state and loads it page by page. The filter, scope, keyword and
 * sort flows feed buildQueryParams, and fetchOrders sends those params to OrderApi. It then turns
 * the page into a SuccessResult, EmptyResult or ErrorResult in orderList. loadOrders and
 * refreshOrders restart from page 1 through the single reloadJob, so a newer reload cancels an
 * older one, while loadMoreOrders appends the next page. Callers set the filter flows first and
 * then reload; only a keyword change triggers a refresh by itself.
 */
package app.order.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.location.UserSession
import app.order.ui.MeasureCarForm
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.OrderStatsDto
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.UserApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class OrderListViewModel(
    private val api: OrderApi,
    private val userApi: UserApi
) : ViewModel() {
    private val _orderList = MutableStateFlow<OptionalValue<List<OrderDto>>>(NoneResult)
    val orderList = _orderList.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loading = _loading.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing = _refreshing.asStateFlow()

    private val _keyword = MutableStateFlow("")
    val keyword = _keyword.asStateFlow()

    private val _reportStatus = MutableStateFlow(MeasureCarForm.ALL)
    /**
     * Exposes the mutable tab flow so callers can switch the status tab, which decides the
     * report_status or order_status param in buildQueryParams.
     */
    val reportStatus get() = _reportStatus

    /** 报备状态筛选（ALL 标签下传给订单列表查询） */
    private val _reportStatusFilter = MutableStateFlow<String?>(null)

    /** 整件订单状态筛选（ALL 标签下传给订单列表查询） */
    private val _orderStatusFilter = MutableStateFlow<String?>(null)

    /** 客户来源筛选（订单的 source） */
    private val _sourceFilter = MutableStateFlow<String?>(null)

    private val _detailOrder = MutableStateFlow<OrderDto?>(null)

    private val _sortOrder = MutableStateFlow("created_at:DESC")
    val sortOrder = _sortOrder.asStateFlow()

    private val _scope = MutableStateFlow(SalesRoleOption.VIEWABLE)
    val scope = _scope.asStateFlow()

    private val _memberId = MutableStateFlow<Int?>(null)
    val memberId = _memberId.asStateFlow()

    /** 创建时间范围筛选 */
    private val _createdRange = MutableStateFlow<Pair<String, String>?>(null)
    val createdRange = _createdRange.asStateFlow()

    private val _salesUsers = MutableStateFlow<List<SalesUserDto>>(emptyList())
    val salesUsers = _salesUsers.asStateFlow()

    private val _orderStats = MutableStateFlow<OrderStatsDto?>(null)
    val orderStats = _orderStats.asStateFlow()

    /** The flows that a route's filter, the search box and the scope sheet set before reloading. */
    val keywordState get() = _keyword
    val scopeState get() = _scope
    /** The same flows as the Java frames (ApplyFilterAction, MemberCheckAction) read them. */
    @JvmField val salesScopeState = D6.d0_2(_scope)
    @JvmField val memberIdState = D6.d0_2(_memberId)
    @JvmField val createdRangeState = D6.d0_2(_createdRange)
    /** The filter sheet's report and order status (read under the ALL tab), its source and its sort. */
    val reportStatusFilterState get() = _reportStatusFilter
    val orderStatusFilterState get() = _orderStatusFilter
    val sourceFilterState get() = _sourceFilter
    val sortOrderState get() = _sortOrder

    /**
     * The last page that loaded successfully. A failed load-more leaves it unchanged, so the next
     * loadMoreOrders asks for the same page again.
     */
    private var currentPage = 1
    /**
     * Shared by loadOrders and refreshOrders, so starting either one cancels whichever page-1 load
     * is still running.
     */
    private var reloadJob: Job? = null
    private val pageSize = 20
    private val _hasMore = MutableStateFlow(false)
    val hasMore = _hasMore.asStateFlow()
    @JvmField val hasMoreState = hasMore
    @JvmField val refreshingState = refreshing
    private val _total = MutableStateFlow(0)
    val total = _total.asStateFlow()

    private val _statsFilter = MutableStateFlow<String?>(null)
    private val _reportFilter = MutableStateFlow<String?>(null)
    private val _assigneeFilter = MutableStateFlow<String?>(null)
    val statsFilter = _statsFilter.asStateFlow()
    val reportFilter = _reportFilter.asStateFlow()
    val assigneeFilter = _assigneeFilter.asStateFlow()

    init {
        loadOrderStats()
        viewModelScope.launch {
            // A StateFlow replays its current value to a new collector, so drop(1) skips the
            // initial empty keyword that loadOrders below already covers. Setting an equal keyword
            // emits nothing, so it does not refresh.
            keyword.drop(1).collect {
                refreshOrders()
            }
        }
        loadOrders()
        // Sales users are fetched only for roles in UserSession.allowedRoles. Failures and
        // exceptions are ignored, leaving the list empty.
        if (UserSession.allowedRoles.contains(UserSession.role)) {
            viewModelScope.launch {
                try {
                    val response = userApi.getSalesList()
                    if (response.isSuccessful && response.body()?.data != null) {
                        // Only users whose status is 1 are kept.
                        _salesUsers.value = response.body()!!.data!!.filter { it.status == 1 }
                    }
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun buildQueryParams(page: Int): MutableMap<String, String> {
        val params = mutableMapOf(
            "page" to page.toString(),
            "pageSize" to pageSize.toString(),
            "sort" to _sortOrder.value
        )
        // 范围筛选：scope，选人时附带 member_id
        params["scope"] = _scope.value.value
        // member_id is sent only in MEMBER scope with a chosen member; with none chosen, only
        // scope=member goes out.
        if (_scope.value == SalesRoleOption.MEMBER) {
            _memberId.value?.let { params["member_id"] = it.toString() }
        }
        if (_keyword.value.isNotBlank()) {
            params["keyword"] = _keyword.value
        }
        // 创建时间范围筛选
        _createdRange.value?.let {
            params["created_start"] = it.first   // Pair.first = start
            params["created_end"] = it.second    // Pair.second = end
        }
        _sourceFilter.value?.let { params["source"] = it }
        // 状态标签筛选：报备状态或整件订单状态
        when (_reportStatus.value) {
            MeasureCarForm.DRAFT -> params["report_status"] = "草稿"
            MeasureCarForm.PENDING -> params["report_status"] = "待审核"
            MeasureCarForm.REJECTED -> params["report_status"] = "已驳回"
            MeasureCarForm.APPROVED -> params["report_status"] = "已通过"
            MeasureCarForm.COMPLETED -> params["order_status"] = "已完成"
            MeasureCarForm.CANCELLED -> params["order_status"] = "已取消"
            else -> {}
        }
        // 统计卡片 / 报备类型联动筛选（ALL 标签下生效）
        if (_reportStatus.value == MeasureCarForm.ALL) {
            _reportStatusFilter.value?.let { params["report_status"] = it }
            _orderStatusFilter.value?.let { params["order_status"] = it }
        }
        return params
    }

    private suspend fun fetchOrders(page: Int, append: Boolean) {
        try {
            val response = api.getList(buildQueryParams(page))
            // An HTTP failure or a missing data body shows an error only for a first-page load. On
            // load-more the shown list and currentPage stay as they were.
            if (!response.isSuccessful || response.body()?.data == null) {
                if (!append) {
                    _orderList.value = ErrorResult("加载失败：${response.message()}")
                }
                return
            }
            val result = response.body()!!.data!!
            var allOrders = result.data
            // 进行中（IN_PROGRESS）为本地过滤：排除整件状态为已完成/已取消的订单
            if (_reportStatus.value == MeasureCarForm.IN_PROGRESS) {
                // Rows are dropped after paging, so an IN_PROGRESS page can hold fewer than
                // pageSize orders or even none while more pages remain.
                allOrders = allOrders.filter {
                    it.order_status != "已完成"
                            && it.order_status != "已取消"
                }
            }

            val total = result.total
            _total.value = total
            currentPage = page
            // Here total is the server's unfiltered count, even when IN_PROGRESS drops rows
            // locally. For example, page 2 with total 45 gives 40 < 45, so more pages remain. A
            // page that comes back empty from the server also sets hasMore to false.
            _hasMore.value = result.data.isNotEmpty() && (page * pageSize < total)

            // Appending concatenates onto the current list's value, or onto an empty list when
            // orderList holds no value.
            val newList = if (append) {
                (_orderList.value.value.orEmpty()) + allOrders
            } else {
                allOrders
            }
            // A first page with no rows becomes EmptyResult rather than an empty SuccessResult.
            _orderList.value =
                if (newList.isNotEmpty()) SuccessResult(newList)
                else EmptyResult
        } catch (e: Exception) {
            // Rethrowing lets a cancelled reload end quietly instead of writing a network error
            // over the newer load's result.
            if (e is CancellationException) throw e
            if (!append) _orderList.value = ErrorResult("网络错误：${e.message ?: "未知错误"}")
        }
    }

    fun loadOrders() {
        // If the cancelled job was mid-fetch, it never reaches its own _loading reset; the new job
        // sets loading true and clears it when it finishes.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            _loading.value = true
            fetchOrders(1, false)
            _loading.value = false
        }
    }

    fun refreshOrders() {
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            _loading.value = true
            // loadOrderStats launches its own coroutine in viewModelScope, so the list fetch does
            // not wait for it and cancelling reloadJob does not cancel it.
            loadOrderStats()  // 同时刷新统计数据
            fetchOrders(1, false)
            _loading.value = false
        }
    }

    fun loadMoreOrders() {
        // This job is not stored in reloadJob, so a reload does not cancel a load-more already in
        // flight. It reports progress through refreshing instead of loading.
        viewModelScope.launch {
            _refreshing.value = true
            fetchOrders(currentPage + 1, true)
            _refreshing.value = false
        }

    }

    fun loadOrderStats() {
        viewModelScope.launch {
            try {
                // For OWN, the id goes out only when UserSession.userId is above 0, otherwise
                // null. MEMBER passes the chosen member, which may also be null.
                val statsMemberId: Int? = when (_scope.value) {
                    // 本人：传当前用户 id
                    SalesRoleOption.OWN -> UserSession.userId.takeIf { it > 0 }
                    // viewable 不传；member 传选人
                    SalesRoleOption.VIEWABLE -> null
                    SalesRoleOption.MEMBER -> _memberId.value
                }
                val response = api.getStats(statsMemberId)
                // Failed or empty responses and exceptions leave the previous stats in place.
                if (response.isSuccessful && response.body()?.data != null) {
                    _orderStats.value = response.body()!!.data
                }
            } catch (e: Exception) {
            }
        }
    }
}
