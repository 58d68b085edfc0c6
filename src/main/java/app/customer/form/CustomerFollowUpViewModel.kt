/*
 * Holds the customer follow-up screens' state as StateFlows and runs their network actions in
 * viewModelScope. Each public action launches a coroutine. It either calls the customer API
 * directly or hands this view model to an action or loader object built with it. Several internal
 * names return the same flow: errorMessage is also mutableKeyword and message, isSubmitting is
 * mutableIsSaving, orders is mutableFilteredCustomers, and mutableTags is records, so a write
 * through one name shows under all of them. Direct calls report failure either as an ErrorResult
 * in uiState or as text in errorMessage. A companion queues call recordings for upload and starts
 * the upload service.
 */
package app.customer.form

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.toMutableStateList
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.CommunityMatchDto
import com.brisatra.app.data.remote.api.CustomerDto
import app.customer.CustomerRepository
import app.auth2.TokenStore
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.PaymentApi
import com.brisatra.app.service.PendingUploadStore
import com.brisatra.app.service.UploadRecordingService
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.brisatra.app.data.remote.api.AuditLogDto
import com.brisatra.app.data.remote.api.DrawingDto
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.PaymentRecordDto
import com.brisatra.app.data.remote.api.PaymentSummaryDto
import com.brisatra.app.data.remote.api.TagDto
import com.brisatra.app.data.remote.api.TagGroupDto
import app.customer.form.loadDetail as loadDetailSuspend

/**
 * APIs marked internal stay reachable from other code in the module. In contrast, api,
 * afterSaleApi and repo are reachable only through the getters further down, and userPreferences
 * is not exposed at all.
 */
class CustomerFollowUpViewModel(
    private val api: CustomerApi,
    internal val fileApi: FileApi,
    internal val orderApi: OrderApi,
    internal val paymentApi: PaymentApi,
    internal val measureApi: MeasureApi,
    internal val buildingApi: BuildingApi,
    private val afterSaleApi: AfterSaleApi,
    private val repo: CustomerRepository,
    private val userPreferences: TokenStore
) : ViewModel() {

    // ==================== 静态伴随对象 ====================
    companion object {

        /**
         * 从 Uri 中提取文件名
         */
        internal fun getFileName(context: Context, uri: Uri): String? {
            // Queries the content resolver for the display-name column. A null cursor, a missing
            // column (index -1), an empty result or any thrown exception all give null.
            return try {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                // use closes the cursor even when reading the row throws.
                cursor?.use {
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0 && it.moveToFirst()) {
                        it.getString(nameIndex)
                    } else null
                }
            } catch (e: Exception) {
                null
            }
        }
        /**
         * 将录音文件加入待上传队列，并启动上传服务
         */
        fun enqueueRecordingUpload(
            context: Context,
            customerId: Int,
            filePath: String?,
            followUpId: Int
        ) {
            // A null or blank path returns before the queue or the service is touched.
            if (filePath.isNullOrBlank()) return

            // The file path is the key. An existing task for it is reused rather than enqueued
            // again, so repeated calls for one recording add no duplicate task.
            val existingTask = PendingUploadStore.getTaskByFilePath(filePath)
            // Only a new task checks that the file exists. A missing file returns without queueing
            // anything or starting the service.
            if (existingTask == null) {
                val file = File(filePath)
                if (!file.exists()) return
                val newTask = PendingUploadStore.Task(
                    filePath = filePath,
                    customerId = customerId,
                    followUpId = followUpId,
                    state = PendingUploadStore.State.PENDING
                )
                PendingUploadStore.enqueue(newTask)
            } else if (existingTask.state == PendingUploadStore.State.SUCCESS) {
                return
            }

            Log.d("BRISATRA", "弹窗跳过，检查录音上传：task=${existingTask?.state}，启动 Service 重试")
            // For a new task the intent carries only the path, customer id and follow-up id, since
            // existingTask is null in that case.
            val intent = Intent(context, UploadRecordingService::class.java).apply {
                putExtra("file_path", filePath)
                putExtra("customer_id", customerId)
                putExtra("follow_up_id", followUpId)

                // An existing task adds its call details. call_log_id is put only when it is
                // positive, so with 0 or a negative id that extra is absent.
                existingTask?.let { task ->
                    if (task.callLogId > 0) {
                        putExtra("call_log_id", task.callLogId)
                    }
                    putExtra("phone_number", task.phoneNumber)
                    putExtra("duration", task.duration)
                    putExtra("call_direction", task.callDirection)
                }
            }
            // A failure to start the service is logged and not rethrown, so the caller carries on
            // normally.
            try {
                context.startForegroundService(intent)
            } catch (e: Exception) {
                Log.e("BRISATRA", "启动上传服务失败", e)
            }
        }
    }

    private val _selectedTab = MutableStateFlow(0)
    val selectedTab: StateFlow<Int> = _selectedTab

    private val _userName = MutableStateFlow("")
    val userName: StateFlow<String> = _userName

    init {
        viewModelScope.launch { }
    }

    /**
     * Starts as NoneResult. It becomes SuccessResult or ErrorResult after loadCustomerDetail or
     * reloadCustomer, and SuccessResult after a successful updateStage that returns data.
     */
    internal val _uiState = MutableStateFlow<OptionalValue<CustomerDto>>(NoneResult)
    val uiState: StateFlow<OptionalValue<CustomerDto>> = _uiState

    private val _customers = MutableStateFlow<List<Any>>(emptyList())
    val customers: StateFlow<List<Any>> = _customers

    private val _callLogs = MutableStateFlow<List<Any>>(emptyList())
    val callLogs: StateFlow<List<Any>> = _callLogs

    private val _followUps = MutableStateFlow<List<Any>>(emptyList())
    val followUps: StateFlow<List<Any>> = _followUps

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /**
     * Nothing in this class resets the message. Because a StateFlow skips equal values, setting
     * the same text twice emits only once.
     */
    private val _errorMessage = MutableStateFlow("")
    val errorMessage: StateFlow<String> = _errorMessage

    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting

    private val _orders = MutableStateFlow<List<Any>>(emptyList())
    val orders: StateFlow<List<Any>> = _orders

    private val _payments = MutableStateFlow<List<Any>>(emptyList())
    val payments: StateFlow<List<Any>> = _payments

    private val _measures = MutableStateFlow<List<Any>>(emptyList())
    /**
     * measures reads the tag list in mutableMeasures, not _measures.
     */
    val measures: StateFlow<List<TagDto>> get() = mutableMeasures

    private val _isOrderLoading = MutableStateFlow(false)
    val isOrderLoading: StateFlow<Boolean> = _isOrderLoading

    private val _isPaymentLoading = MutableStateFlow(false)
    val isPaymentLoading: StateFlow<Boolean> = _isPaymentLoading

    private val _selectedOrder = MutableStateFlow<Any?>(null)
    val selectedOrder: StateFlow<Any?> = _selectedOrder

    private val _buildings = MutableStateFlow<List<Any>>(emptyList())
    val buildings: StateFlow<List<Any>> = _buildings

    private val _isBuildingLoading = MutableStateFlow(false)
    val isBuildingLoading: StateFlow<Boolean> = _isBuildingLoading

    private val _selectedBuilding = MutableStateFlow<Any?>(null)
    val selectedBuilding: StateFlow<Any?> = _selectedBuilding

    private val _afterSales = MutableStateFlow<List<Any>>(emptyList())
    val afterSales: StateFlow<List<Any>> = _afterSales

    private val _customerDetail = MutableStateFlow<Any?>(null)
    val customerDetail: StateFlow<Any?> = _customerDetail

    private val _uploadResult = MutableStateFlow<Any?>(null)
    val uploadResult: StateFlow<Any?> = _uploadResult

    private val _communities = MutableStateFlow<List<Any>>(emptyList())
    val communities: StateFlow<List<Any>> = _communities

    private val _isCommunityLoading = MutableStateFlow(false)
    val isCommunityLoading: StateFlow<Boolean> = _isCommunityLoading

    private val _createdBuilding = MutableStateFlow<Any?>(null)
    val createdBuilding: StateFlow<Any?> = _createdBuilding

    private val _isCreatingBuilding = MutableStateFlow(false)
    val isCreatingBuilding: StateFlow<Boolean> = _isCreatingBuilding

    private val _nearbyBuildings = MutableStateFlow<List<Any>>(emptyList())
    val nearbyBuildings: StateFlow<List<Any>> = _nearbyBuildings

    private val _isNearbyLoading = MutableStateFlow(false)
    val isNearbyLoading: StateFlow<Boolean> = _isNearbyLoading

    /**
     * Becomes true after a successful updateStage, and nothing here sets it back. A later success
     * while it is still true therefore emits nothing new.
     */
    private val _stageUpdated = MutableStateFlow(false)
    val stageUpdated: StateFlow<Boolean> = _stageUpdated

    /**
     * Replaces followUps with the response's data, or an empty list when the body or its data is
     * null. A failed status keeps the old list. Exceptions are only logged, so callers get no
     * failure signal.
     */
    private suspend fun fetchFollowUps(customerId: Int) {
        try {
            val response = api.getFollowUps(customerId)
            val body = response.body()
            Log.d("DBG_CUSTOMER", "getFollowUps code=${response.code()}, body=${body?.data?.size}")
            if (response.isSuccessful) {
                _followUps.value = body?.data ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("DBG_CUSTOMER", "getFollowUps error", e)
        }
    }

    fun addFollowUp(
        customerId: Int,
        content: String,
        nextDate: String,
        visitTime: String,
        visitAddress: String,
        demand: String,
        remark: String
    ) {
        viewModelScope.launch {
            // 保存跟进（POST customers/{id}/follow-ups）: the optional fields go only when filled; the list reloads after.
            _isSubmitting.value = true
            try {
                // content is always sent. For example, a demand of "  " is left out of the map,
                // while "kitchen" is sent under demand.
                val body = mutableMapOf("content" to content)
                listOf("next_follow_at" to nextDate, "visit_time" to visitTime, "visit_address" to visitAddress,
                    "demand" to demand, "remark" to remark).forEach { (key, value) -> if (value.isNotBlank()) body[key] = value }
                val response = api.addFollowUp(customerId, body)
                // On success the list is fetched again rather than patched locally. On failure the
                // server's message is preferred over the status-code text.
                if (response.isSuccessful) fetchFollowUps(customerId)
                else _errorMessage.value = response.body()?.message ?: "保存失败(${response.code()})"
            } catch (e: Exception) {
                Log.e("DBG_CUSTOMER", "addFollowUp error", e)
                _errorMessage.value = e.message ?: "网络错误"
            } finally {
                // finally clears the flag on success, failure and cancellation alike.
                _isSubmitting.value = false
            }
        }
    }

    fun loadFollowUps(customerId: Int) {
        viewModelScope.launch { fetchFollowUps(customerId) }
    }

    fun loadCustomerDetail(customerId: Int) {
        viewModelScope.launch {
            // 客户详情（GET customers/{id}）into uiState, as the detail page's retry and reload callers read it.
            _isLoading.value = true
            try {
                val response = api.getDetail(customerId)
                val dto = response.body()?.data
                // customerDetail is set even for a failed response, possibly to null. uiState gets
                // SuccessResult only when the status is successful and data is present.
                _customerDetail.value = dto
                _uiState.value = if (response.isSuccessful && dto != null) app.camera.SuccessResult(dto)
                else app.camera.ErrorResult(response.body()?.message ?: "加载失败(${response.code()})")
            } catch (e: Exception) {
                Log.e("DBG_CUSTOMER", "getDetail error", e)
                _uiState.value = app.camera.ErrorResult(e.message ?: "网络错误，请检查网络连接")
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun loadOrders(customerId: Int, status: Int?) {
        viewModelScope.launch { }
    }

    fun updateStage(customerId: Int, stage: String) {
        viewModelScope.launch {
            try {
                val response = api.update(customerId, mapOf("stage" to stage))
                if (response.isSuccessful) {
                    // uiState takes the customer returned by the server only when data comes back;
                    // a success without data still sets stageUpdated.
                    response.body()?.data?.let { _uiState.value = SuccessResult(it) }
                    _stageUpdated.value = true
                } else {
                    _errorMessage.value = response.body()?.message ?: "保存失败(${response.code()})"
                }
            } catch (e: Exception) {
                Log.e("DBG_CUSTOMER", "updateStage error", e)
                _errorMessage.value = e.message ?: "网络错误"
            }
        }
    }

    /** The names the update and load actions read: the API, the customer state and the message shown after a save. */
    val customerApi: CustomerApi get() = api
    internal val mutableUiState: MutableStateFlow<OptionalValue<CustomerDto>> get() = _uiState
    /**
     * mutableKeyword returns the errorMessage flow itself, so writing it changes the message the
     * screen shows.
     */
    internal val mutableKeyword: MutableStateFlow<String> get() = _errorMessage

    /** Community matches of the edit screen's address or position (null: no dialog), and whether a match is running. */
    val error = MutableStateFlow<List<CommunityMatchDto>?>(null)
    val isEditing = MutableStateFlow(false)
    /**
     * These getters return the same flows as error, isEditing and buildingApi, not new ones.
     */
    internal val mutableError: MutableStateFlow<List<CommunityMatchDto>?> get() = error
    internal val mutableIsEditing: MutableStateFlow<Boolean> get() = isEditing
    internal val apiProvider: BuildingApi get() = buildingApi

    /** The detail's load (LoadDetailContinuation): the customer, its tags, follow-ups, logs, orders, latest measure and drawings. */
    fun loadDetail(customerId: Int) {
        // Calls the package-level loadDetail, imported as loadDetailSuspend so that the call does
        // not resolve back to this method.
        viewModelScope.launch { loadDetailSuspend(customerId) }
    }

    /** 保存客户资料（PUT customers/{id}）; [onResult] gets whether it worked and the message to show. */
    fun updateCustomer(
        id: Int, name: String, phone: String, phone2: String, wechat: String, source: String, community: String,
        address: String, intentLevel: String, stage: String, remark: String, province: String, city: String,
        district: String, street: String, detailAddress: String, latitude: Double?, longitude: Double?,
        clearLatitude: Boolean, onResult: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            // The action receives the fields in its own order (phone2 after stage, wechat after
            // remark, id last) and is then invoked. Its Result becomes a success flag plus the
            // exception's message, which is null on success.
            UpdateCustomerAction(name, phone, source, community, address, stage, phone2, remark, wechat, intentLevel,
                province, city, district, street, detailAddress, latitude, longitude, clearLatitude, this@CustomerFollowUpViewModel, id
            ) { result -> onResult(result.isSuccess, result.exceptionOrNull()?.message) }()
        }
    }

    /** 按地址文字匹配小区（GET community-buildings?community=）: the community's buildings (CommunityBuildingLoader). */
    fun matchCommunity(keyword: String) {
        // A blank keyword returns without a request and leaves the current matches unchanged.
        if (keyword.isBlank()) return
        viewModelScope.launch { CommunityBuildingLoader(this@CustomerFollowUpViewModel, keyword).load() }
    }

    fun clearCommunityMatches() {
        error.value = null
    }

    /** 加载客户（GET customers/{id}）into uiState. */
    fun loadCustomer(customerId: Int) {
        viewModelScope.launch { reloadCustomer(customerId) }
    }

    /** The customer again into uiState (AddFollowUpAction reloads it before it reports a saved follow-up). */
    suspend fun reloadCustomer(customerId: Int) {
        // Unlike loadCustomerDetail, this touches neither isLoading nor customerDetail. It runs in
        // the caller's coroutine, so the caller resumes only after uiState is set.
        _uiState.value = try {
            val response = api.getDetail(customerId)
            val dto = response.body()?.data
            if (response.isSuccessful && dto != null) SuccessResult(dto)
            else ErrorResult(response.body()?.message ?: "加载失败(${response.code()})")
        } catch (e: Exception) {
            ErrorResult(e.message ?: "网络错误，请检查网络连接")
        }
    }

    /**
     * 保存跟进: the form's save runs the first commit's VisitRecordSaver on these values, in its order (see
     * VisitFormContent for what each of the page's names holds); [topics] is already joined with its 其它 text.
     */
    fun saveFollowUp(
        context: Context,
        customerId: Int,
        photos: List<String>,
        isSaving: MutableState<Boolean>,
        topics: String,
        visitType: String,
        houseType: String,
        renovationType: String,
        renovationOther: String,
        decisionMaker: String,
        followContent: String,
        freeText: String,
        area: String,
        budget: String,
        stage: String,
        stageNote: String,
        channel: String,
        remark: String,
        intentLevel: String,
        nextFollowTime: String,
        customer: CustomerDto?,
        navController: NavigationController
    ) {
        // Each string is wrapped in a fresh MutableState, so any change the saver makes to these
        // states never reaches the caller's values.
        val state = { value: String -> mutableStateOf(value) }
        // topics becomes a one-item list, or an empty list when blank, and the second text state
        // is always empty. A null customer returns before the saver is built, so nothing is saved
        // and isSaving is left untouched. Otherwise the saver is invoked directly here, not inside
        // viewModelScope.
        VisitRecordSaver(context, this, customerId, photos.toMutableStateList(), isSaving,
            listOf(topics).filter { it.isNotBlank() }.toMutableStateList(), state(""), state(visitType), state(houseType),
            state(renovationType), state(renovationOther), state(decisionMaker), state(followContent), state(freeText), state(area),
            state(budget), state(stage), state(stageNote), state(channel), state(remark), state(intentLevel), state(nextFollowTime),
            customer ?: return, navController)()
    }

    /** 保存跟进（POST customers/{id}/follow-ups）through the first commit's AddFollowUpAction; [onResult] gets its result. */
    fun addFollowUp(
        customerId: Int, content: String, type: String, nextDate: String, intentLevel: String, images: List<String>,
        recordingUrl: String, extraFields: Map<String, String>, onResult: (Result<Unit>) -> Unit
    ) {
        viewModelScope.launch {
            // Arguments reach AddFollowUpAction in its own order (type first, customerId near the
            // end). The action is invoked inside the launched coroutine.
            AddFollowUpAction(type, content, nextDate, intentLevel, extraFields, images, recordingUrl, this@CustomerFollowUpViewModel, customerId, onResult)()
        }
    }

    fun createBuilding(community: String, building: String, latitude: Double?, longitude: Double?) {
        // BuildingFilterLambda calls this with type 0, passing the position it holds, which may be
        // null.
        viewModelScope.launch { CreateBuildingLambda(community, building, latitude, longitude, this@CustomerFollowUpViewModel)() }
    }

    /** 按位置匹配小区（GET community-buildings/match）. */
    fun loadNearbyBuildings(latitude: Double, longitude: Double) {
        // BuildingFilterLambda calls this only once both coordinates are non-null.
        viewModelScope.launch { BuildingMatchLoader(this@CustomerFollowUpViewModel, latitude, longitude).load() }
    }

    /** After a building is added at a position, the matches there are fetched again. */
    suspend fun ApplyBuildingFilterCoroutine(latitude: Double, longitude: Double) = BuildingMatchLoader(this, latitude, longitude).load()

    /** The names the detail's load and action coroutines keep their results under. */
    internal val repository: CustomerRepository get() = repo
    internal val mutableFollowUps: MutableStateFlow<List<Any>> get() = _followUps
    internal val mutableIsSaving: MutableStateFlow<Boolean> get() = _isSubmitting
    /**
     * mutableFilteredCustomers returns the orders flow itself, so a write through it changes
     * orders.
     */
    internal val mutableFilteredCustomers: MutableStateFlow<List<Any>> get() = _orders
    /**
     * mutableSelectedBuilding and afterSaleOrders return the selectedBuilding and afterSales flows
     * themselves.
     */
    internal val mutableSelectedBuilding: MutableStateFlow<Any?> get() = _selectedBuilding
    internal val afterSaleOrders: MutableStateFlow<List<Any>> get() = _afterSales
    internal val afterSalesApi: AfterSaleApi get() = afterSaleApi
    /** Set once the customer is deleted, abandoned, recovered or returned to the pool. */
    val mutableIsLoading = MutableStateFlow(false)
    /** Busy flags: payments and orders, delete, contract and audit, drawing upload, after-sale orders. */
    val mutableHasError = MutableStateFlow(false)
    val mutableShowDialog = MutableStateFlow(false)
    val _hasError = MutableStateFlow(false)
    val mutableCanSubmit = MutableStateFlow(false)
    val isPaused = MutableStateFlow(false)
    /** The message of the last contract or audit submission. */
    val _operationResult = MutableStateFlow<String?>(null)
    /** Tags and their groups, assignment and audit logs, sales staff, drawings, the latest measure task. */
    val mutableMeasures = MutableStateFlow<List<TagDto>>(emptyList())
    val mutableBuildings = MutableStateFlow<List<TagGroupDto>>(emptyList())
    val mutableAfterSales = MutableStateFlow<List<Any>>(emptyList())
    val mutableFiles = MutableStateFlow<List<AuditLogDto>>(emptyList())
    val mutablePayments = MutableStateFlow<List<Any>>(emptyList())
    val mutableTags = MutableStateFlow<List<DrawingDto>>(emptyList())
    /**
     * records returns mutableTags itself, so both names show the same drawing list.
     */
    internal val records: MutableStateFlow<List<DrawingDto>> get() = mutableTags
    val mutableDetail = MutableStateFlow<MeasureTaskDto?>(null)
    /** The order whose payments are shown, and that order's payment summary and records. */
    val mutableSelectedOrder = MutableStateFlow<Int?>(null)
    val mutableSelectedFollowUp = MutableStateFlow<PaymentSummaryDto?>(null)
    val mutableLogs = MutableStateFlow<List<PaymentRecordDto>>(emptyList())

    /**
     * These suspending forms let callers that are already inside a coroutine wait for the load.
     * reloadFollowUps keeps fetchFollowUps' behaviour of logging errors without reporting them.
     */
    suspend fun reloadFollowUps(customerId: Int) = fetchFollowUps(customerId)

    suspend fun reloadDetail(customerId: Int) = loadDetailSuspend(customerId)

    /** The payment summary of the customer, for one order or for all. */
    suspend fun assignFollowUp(customerId: Int, orderId: Int?) = PaymentSummaryLoader(this, customerId, orderId).load()

    /**
     * loadOrders with a single Int resolves to this suspending overload, not to the launching
     * loadOrders(customerId, status).
     */
    suspend fun loadCustomerOrders(customerId: Int) = LoadCustomerOrdersTask(this, customerId).run()

    suspend fun loadOrders(orderId: Int) = OrderDetailLoader(this, orderId).load()

    fun deleteCustomer(customerId: Int) {
        // viewModelScope is cancelled when the view model is cleared, so the delete stops if the
        // owner is cleared before it finishes.
        viewModelScope.launch { deleteCustomerCoroutine(customerId) }
    }

    /** 转移客户: busy while the hand-over (AssignCustomerAction) runs; its result or error is the page's message. */
    val isAssigning = MutableStateFlow(false)
    /**
     * message is the errorMessage flow itself, shared with mutableKeyword.
     */
    internal val message: MutableStateFlow<String> get() = _errorMessage

    /** Hands the customer to the sales user whose id is [targetUserId] (POST customers/{id}/assign), then reloads it. */
    fun assignCustomer(customerId: Int, targetUserId: String) {
        // An id that is not a number, such as "abc", returns silently. "12" becomes 12 and is
        // passed to the action.
        val target = targetUserId.toIntOrNull() ?: return
        viewModelScope.launch { AssignCustomerAction(this@CustomerFollowUpViewModel, customerId, target, "")() }
    }

    fun returnToPublicSea(customerId: Int) {
        // As with the other launched actions, the coroutine object receives this view model and is
        // invoked at once inside viewModelScope.
        viewModelScope.launch { ReturnToPublicSeaCoroutine(this@CustomerFollowUpViewModel, customerId)() }
    }

    fun addComment(customerId: Int, followUpId: Int, content: String) {
        viewModelScope.launch { AddCommentContinuation(this@CustomerFollowUpViewModel, customerId, followUpId, content)() }
    }

    fun setGroupTag(customerId: Int, groupId: Int, tagId: Int?) {
        // A null tagId is passed through to SetGroupTagsLambda as it is.
        viewModelScope.launch { SetGroupTagsLambda(this@CustomerFollowUpViewModel, customerId, groupId, tagId)() }
    }

    fun deleteMeasureTask(measureTaskId: Int) {
        viewModelScope.launch { deleteMeasureTaskCoroutine(measureTaskId) }
    }

    fun removeDrawing(customerId: Int, index: Int) {
        viewModelScope.launch { RemoveDrawingCoroutine(this@CustomerFollowUpViewModel, customerId, index)() }
    }

    /** 进度款 of the order (POST payments/orders/{orderId}/progress); the customer's payment summary is fetched again after. */
    fun addProgressPayment(orderId: Int, customerId: Int, amount: Double, remark: String) {
        // The coroutine takes amount and remark before customerId, which differs from this
        // method's order.
        viewModelScope.launch { addProgressPaymentCoroutine(orderId, amount, remark, customerId) }
    }
}
