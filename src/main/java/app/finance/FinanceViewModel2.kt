/*
 * Holds the finance audit screens' state: one flow per list plus tab counts, filters and an action
 * state, each also exposed as a StateFlow. Public load and refresh calls launch coroutines in
 * viewModelScope that fetch from the four injected APIs and write results back into these flows,
 * so a screen collects the flows and triggers loads. The payment reload and the first four loads
 * of refreshAll go through the shared loader below, which maps responses to None, Empty, Success
 * or Error states. Filter setters store the new value and then start the matching reload.
 */
package app.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.FinanceSheetAuditApi
import com.brisatra.app.data.remote.api.PagedDto
import com.brisatra.app.data.remote.api.SheetCountsDto
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/** The list states hold any list; NoneResult, EmptyResult and ErrorResult fit as well. */
private typealias OptionalValue = app.camera.OptionalValue<Any?>

/**
 * 财务视图模型
 * 管理财务审核相关的列表与状态
 */
class FinanceViewModel2(
    internal val auditApi:      FinancePaymentAuditApi,
    internal val orderAuditApi: FinanceOrderAuditApi,
    internal val financeApi:    FinanceApi,
    internal val sheetApi:      FinanceSheetAuditApi,
) : ViewModel() {

    // Each private mutable flow starts at NoneResult and is published under the read-only
    // StateFlow type, so callers holding that type cannot assign it.
    private val _paymentList     = MutableStateFlow<OptionalValue>(NoneResult)
    val paymentListStatus: StateFlow<OptionalValue> = _paymentList

    private val _costRecord      = MutableStateFlow<OptionalValue>(NoneResult)
    val costRecordStatus: StateFlow<OptionalValue> = _costRecord

    private val _orderList       = MutableStateFlow<OptionalValue>(NoneResult)
    val orderListStatus: StateFlow<OptionalValue> = _orderList

    private val _sheetList      = MutableStateFlow<OptionalValue>(NoneResult)
    val sheetListStatus: StateFlow<OptionalValue> = _sheetList

    private val _summary         = MutableStateFlow<OptionalValue>(NoneResult)
    val summaryStatus: StateFlow<OptionalValue> = _summary

    // ── 工单审核 tab counts ──
    private val _sheetCountsState = MutableStateFlow(SheetCountsDto())
    val sheetCountsStatus: StateFlow<SheetCountsDto> = _sheetCountsState

    // Starts at pending, so the sheet filter is pending until setSheetStatus changes it.
    private val _reimburseFilter = MutableStateFlow<String?>("pending")
    val reimburseFilterStatus: StateFlow<String?> = _reimburseFilter

    private val _actionStatus    = MutableStateFlow<OptionalValue>(NoneResult)
    val actionStatus: StateFlow<OptionalValue> = _actionStatus

    private val _selectedId      = MutableStateFlow<String?>(null)
    val selectedId: StateFlow<String?> = _selectedId

    private val _currentUser     = MutableStateFlow(DateRange.default)
    val currentUser: StateFlow<DateRange> = _currentUser

    // ==================== 加载子方法 ====================

    internal suspend fun loadPaymentList(
        _state: MutableStateFlow<OptionalValue>,
        apiCall: suspend () -> Response<out ApiResponse<out PagedDto<*>>>,
    ) {
        // 保留旧数据，静默刷新（已有数据时跳过 Loading 派发）
        if (_state.value !is SuccessResult<*>)
            // Example: after a load returned three items, a refresh keeps those three visible
            // until the new result replaces them; from Empty or Error the state first drops to
            // NoneResult.
            _state.value = NoneResult
        try {
            val result = apiCall()
            val items = result.body()?.data?.data
            // A successful status with a null body or null data lands in the else branch, so a 200
            // response without data yields an error message ending in 200.
            if (result.isSuccessful && items != null) {
                @Suppress("UNCHECKED_CAST")
                _state.value = if (items.isEmpty()) EmptyResult else SuccessResult(items as List<Any>)
            } else {
                _state.value = ErrorResult("加载失败：${result.code()}")
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being shown as a
            // network error.
            throw e
        } catch (e: Exception) {
            // Any other exception thrown by the call ends as an ErrorResult carrying the exception
            // message.
            _state.value = ErrorResult("网络错误：${e.message}")
        }
    }

    // ==================== 收款审核 ====================

    fun reloadPayments() {
        viewModelScope.launch {
            loadPaymentList(_paymentList) { auditApi.list() }
        }
    }

    // ==================== 刷新全部 ====================

    fun refreshAll() {
        // These four launches run concurrently, each writing only its own flow, so they may finish
        // in any order.
        viewModelScope.launch { loadPaymentList(_paymentList) { auditApi.list() } }
        viewModelScope.launch { loadPaymentList(_orderList) { orderAuditApi.list() } }
        viewModelScope.launch { loadPaymentList(_costRecord) { financeApi.list() } }
        viewModelScope.launch { loadPaymentList(_sheetList) { sheetApi.list(mapOf("tab" to "pending")) } }
        // loadSheetCounts and loadContracts launch their own coroutines as well, so refreshAll
        // returns without waiting for them.
        loadSheetCounts()
        loadContracts()
        loadReviewed()
    }

    // ==================== 工单审核 counts ====================

    fun loadSheetCounts() {
        viewModelScope.launch {
            try {
                // Asks for the all tab with a one-item page, since only the counts in the response
                // are read.
                val result = sheetApi.getSheetAudits(mapOf("tab" to "all", "perPage" to "1"))
                val meta = result.body()?.data?.counts
                // On an error status, missing counts or a non-cancellation exception, the previous
                // counts stay unchanged.
                if (result.isSuccessful && meta != null)
                    _sheetCountsState.value = meta
            } catch (e: CancellationException) { throw e
            } catch (_: Exception) {}
        }
    }

    // ==================== 审批中心：各选项卡的列表状态 ====================
    // The loaders write these states under the names on the left; the audit screen reads them
    // under the names on the right.

    internal val paymentListState get() = _paymentList
    internal val paymentAuditApi get() = auditApi
    internal val sheetAuditApi get() = sheetApi
    internal val changeListState get() = _orderList
    internal val orderListState get() = _costRecord
    // Unlike the aliases around it, this flow and auditListState are created here rather than
    // pointing at a private flow above.
    internal val contractAuditState = MutableStateFlow<OptionalValue>(NoneResult)
    val contractListState: StateFlow<OptionalValue> get() = contractAuditState
    internal val sheetListState get() = _sheetList
    internal val summaryState get() = _sheetList
    internal val sheetCountsState get() = _sheetCountsState
    internal val reimburseFilterState get() = _reimburseFilter
    val sheetStatus: StateFlow<String?> get() = _reimburseFilter
    internal val auditListState = MutableStateFlow<OptionalValue>(NoneResult)
    val reviewedListState: StateFlow<OptionalValue> get() = auditListState
    internal val selectedIdState get() = _selectedId
    val reviewedResult: StateFlow<String?> get() = _selectedId
    internal val currentUserState get() = _currentUser
    val reviewedPeriod: StateFlow<DateRange> get() = _currentUser

    // Each loader object is built with this view model and invoked inside the launched coroutine;
    // the first four receive the coroutine scope and the sheet loader gets no argument.
    fun loadPayments() { viewModelScope.launch { AuditLoadContinuation(this@FinanceViewModel2)(this) } }
    fun loadContracts() { viewModelScope.launch { ContractAuditLoader(this@FinanceViewModel2)(this) } }
    fun loadChanges() { viewModelScope.launch { PendingChangesLoader(this@FinanceViewModel2)(this) } }
    fun loadOrders() { viewModelScope.launch { RefreshStateCoroutine(this@FinanceViewModel2)(this) } }
    fun loadSheets() { viewModelScope.launch { SheetAuditLoadCoroutine(this@FinanceViewModel2)() } }
    fun loadReviewed() = loadAudits()

    // Each setter writes its flow first and only then starts the reload, so the new value is
    // already stored when the load is launched.
    fun setSheetStatus(status: String) { _reimburseFilter.value = status; loadSheets() }
    fun setReviewedResult(result: String?) { _selectedId.value = result; loadReviewed() }
    fun setReviewedPeriod(period: DateRange) { _currentUser.value = period; loadReviewed() }
}
