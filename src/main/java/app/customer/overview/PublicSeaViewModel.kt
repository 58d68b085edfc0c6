/*
 * Holds the state of the public-sea customer list screen as StateFlows and loads it from
 * CustomerApi. On creation it launches two independent coroutines, one for the list and one for
 * the claim quota. loadCustomers first fetches pools when none are cached, so a default pool id
 * can filter the request. It hands each NoneResult, EmptyResult, SuccessResult or ErrorResult to
 * an onResult callback, and the callers shown pass a lambda that writes _uiState. Several flows
 * are also exposed in mutable form, so outside code such as PoolQueryHandler writes them directly.
 */
package app.customer.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.ContentState
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.util.MessageFormatter
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.PublicSeaFlowItemDto
import com.brisatra.app.data.remote.api.PublicSeaPoolDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PublicSeaViewModel(
    val api: CustomerApi
) : ViewModel() {

    /** 公海客户列表状态 */
    internal val _uiState = MutableStateFlow<ContentState>(NoneResult)
    /**
     * Read-only view for the UI; writers go through _uiState or uiState.
     */
    val state = _uiState.asStateFlow()

    /** 加载中标志 */
    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    // ==================== 搜索 ====================
    /** 搜索关键字 */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery = _searchQuery.asStateFlow()

    /** 当前选中的客户 ID 集合 */
    private val _selectedIds = MutableStateFlow<Set<Int>>(emptySet())
    val selectedIds = _selectedIds

    // ==================== 海池 ====================
    /** 公海池列表 */
    private val _pools = MutableStateFlow<List<PublicSeaPoolDto>>(emptyList())
    val pools: StateFlow<List<PublicSeaPoolDto>> = _pools.asStateFlow()

    /** 当前选中的海池 ID，null 表示不按池过滤 */
    private val _currentPoolId = MutableStateFlow<Int?>(null)
    val currentPoolId: StateFlow<Int?> = _currentPoolId.asStateFlow()

    // ==================== 排序 ====================
    /** 当前排序，默认 LATEST */
    private val _sortOrder = MutableStateFlow(SortOrder.LATEST)
    val sortOrder = _sortOrder

    // ==================== 配额 ====================
    /** 领取配额状态 */
    private val _quotaInfo = MutableStateFlow(
        QuotaState(
            todayClaimed = 0,
            todayRemaining = 0,
            privateCount = 0,
            privateRemaining = 0
        )
    )
    val quotaInfo = _quotaInfo.asStateFlow()

    /** 公海客户总数 */
    private val _totalCount = MutableStateFlow(0)
    val totalCount = _totalCount

    /**
     * The two launches run concurrently, so the quota may arrive before or after the list.
     */
    init {
        // 加载公海列表
        viewModelScope.launch {
            loadCustomers(_searchQuery.value) { r -> _uiState.value = r }
        }
        // 加载领取配额
        viewModelScope.launch {
            loadMyQuota()
        }
    }

    // ==================== 操作反馈 ====================
    /** 操作反馈消息 */
    private val _actionMessage = MutableStateFlow<String?>(null)
    val actionMessage = _actionMessage.asStateFlow()

    /** 批量操作中标志 */
    private val _isBatchOperating = MutableStateFlow(false)
    val isBatchOperating = _isBatchOperating.asStateFlow()

    /** 列表状态，协程直接回写 */
    val uiState get() = _uiState

    /** 搜索关键字（可写） */
    val query get() = _searchQuery

    /** 下拉刷新中标志 */
    val loading get() = _isLoading

    /** 当前海池 ID（可写），海池卡片的点击（ActionCallback kind 28）回写 */
    val poolId get() = _currentPoolId

    /** 流转记录加载中标志 */
    val busy = MutableStateFlow(false)

    /** 当前打开的流转记录 */
    val message = MutableStateFlow<List<PublicSeaFlowItemDto>>(emptyList())

    /** 切换公海池并重新加载列表 */
    fun selectPool(poolId: Int) {
        // Selecting the pool already shown does nothing, so repeated taps trigger no reload.
        if (_currentPoolId.value == poolId) return
        _currentPoolId.value = poolId
        reload()
    }

    /** 搜索框输入：保存关键字；停顿 500ms 后按新关键字加载（DelayedRefreshCoroutine） */
    fun onSearchTextChange(text: String) {
        setSearchQuery(text)
    }

    /** 重新加载公海列表（保留已显示的结果） */
    fun reload() {
        viewModelScope.launch { InitialLoadCoroutine(this@PublicSeaViewModel)() }
    }

    /** 加载某客户的流转记录 */
    fun loadFlowLog(customerId: Int) {
        // Set before launching, so the loading indicator is already on when the coroutine starts.
        busy.value = true
        viewModelScope.launch { SeaFlowLogLoadCoroutine(this@PublicSeaViewModel, customerId)() }
    }

    // ==================== 数据加载 ====================

    /** 加载公海客户列表 */
    suspend fun loadCustomers(keyword: String, onResult: (ContentState) -> Unit) {
        // 首次加载先拉取海池列表（用于默认池选择）
        if (_pools.value.isEmpty()) {
            // This may set _currentPoolId to the default pool, which the request below then sends
            // as pool_id.
            loadPools()
        }
        try {
            // Always requests the first page of 50, sorted by the current sort order's key.
            val params = mutableMapOf("page" to "1", "pageSize" to "50", "sort" to _sortOrder.value.sortKey)
            _currentPoolId.value?.let { params["pool_id"] = it.toString() }
            if (keyword.isNotBlank()) params["keyword"] = keyword
            val resp = api.getPublicSeaList(params)
            val body = resp.body()
            if (resp.isSuccessful && body != null) {
                // A null inner data list counts as empty and yields EmptyResult.
                val list = body.data?.data ?: emptyList()
                // 取总数（如果有分页信息则用，否则用当前列表长度）
                _totalCount.value = body.data?.total ?: list.size
                onResult(if (list.isEmpty()) EmptyResult else SuccessResult(list))
            } else {
                val errMsg = MessageFormatter.read(resp.errorBody())
                // A blank error body falls back to the status code; for example, a 500 response
                // gives "加载失败(500)".
                onResult(ErrorResult(if (errMsg.isNotBlank()) errMsg else "加载失败(${resp.code()})"))
            }
        } catch (e: Exception) {
            // Any exception from the request becomes an ErrorResult, and a null message shows
            // "网络错误".
            onResult(ErrorResult(e.message ?: "网络错误"))
        }
    }

    /** 加载当前用户领取配额 */

    suspend fun loadMyQuota() {
        try {
            val resp = api.getMyQuota()
            val quota = resp.body()?.data
            // On a failed or empty response, the previous quota stays in place.
            if (resp.isSuccessful && quota != null) {
                _quotaInfo.value = QuotaState(
                    todayClaimed = quota.todayClaimed,
                    todayRemaining = quota.todayRemaining,
                    privateCount = quota.privateCount,
                    privateRemaining = quota.privateRemaining
                )
            }
        } catch (_: Exception) {
            // 配额加载失败不影响主流程，静默忽略
        }
    }

    /** 加载海池列表并设置默认池 */
    suspend fun loadPools() {
        try {
            val resp = api.getPublicSeaPools()
            // Failures leave the cached pools and the current pool unchanged, so the next
            // loadCustomers call tries again while the list is empty.
            if (!resp.isSuccessful) return
            val body = resp.body() ?: return
            val list = body.data ?: emptyList()
            _pools.value = list
            // A default is picked only when no pool is selected: the first pool with is_default ==
            // 1, else the first pool. For example, pools [7 (is_default 0), 9 (is_default 1)]
            // select 9.
            if (_currentPoolId.value == null && list.isNotEmpty()) {
                val defaultPool = list.firstOrNull { it.is_default == 1 } ?: list.first()
                _currentPoolId.value = defaultPool.id
            }
        } catch (e: Exception) {
            // 海池加载失败不影响公海列表加载
        }
    }

    /** 下拉刷新 / 用户主动触发重新加载 */
    fun refresh() {
        // Both calls run in one coroutine, so the list loads only after the quota request
        // finishes.
        viewModelScope.launch {
            loadMyQuota()
            loadCustomers(_searchQuery.value) { r -> _uiState.value = r }
        }
    }

    /** 更新搜索关键字 */
    fun setSearchQuery(query: String) {
        // Only stores the text; nothing here triggers a load.
        _searchQuery.value = query
    }
}
