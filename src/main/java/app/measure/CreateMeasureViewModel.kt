/*
 * Holds the state flows of the create-measure screen and the detail form, and the two entry points
 * that fill them: load, which fetches the customer or the surveyors, and save, which builds a
 * MeasureCreateBody from the form and posts it. During a save, loading is true, and the outcome
 * lands in selectedMeasureId as a Result, where it stays until clearSaveResult. Several public
 * getters expose the same flows under other names, so readers of either name see one value.
 * CreateSelfMeasureAction writes loading, errorMessage and selectedMeasureId from outside the
 * class.
 */
package app.measure

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Log
import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.MeasureCreateBody
import com.brisatra.app.data.remote.api.MeasureTaskDetailDto
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.customer.CustomerRepository
import app.camera.OptionalValue as ApiResult
import app.camera.NoneResult
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.CustomerOptionDto
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * customerRepo is a plain constructor parameter, not a stored property.
 */
class CreateMeasureViewModel(
    internal val customerApi: CustomerApi,
    internal val measureApi: MeasureApi,
    customerRepo: CustomerRepository,
    internal val userApi: UserApi,
) : ViewModel() {
    private val taskTasksState = MutableStateFlow<ApiResult<*>>(NoneResult)
    val taskTasksFlow = taskTasksState.asStateFlow()

    private val measureTasks = MutableStateFlow<List<MeasureTaskDto>>(emptyList())
    val measureTasksFlow = measureTasks.asStateFlow()

    internal val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    /**
     * Null means no outcome yet; success carries the new task id and failure the exception or HTTP
     * error.
     */
    val selectedMeasureId = MutableStateFlow<Result<Int>?>(null)
    val selectedMeasureIdFlow = selectedMeasureId.asStateFlow()

    internal val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow = errorMessage.asStateFlow()

    private val sheetItems = MutableStateFlow<List<MeasureSheetItemDto>>(emptyList())

    val sheetItemsFlow = sheetItems.asStateFlow()
    private val saving = MutableStateFlow(false)

    val savingFlow = saving.asStateFlow()

    /**
     * String mode; CreateSelfMeasureAction fills customer_id only for "existing" and custom_name
     * and remark only for "new".
     */
    internal val selectionMode = MutableStateFlow("existing")
    internal val creationMode = MutableStateFlow("self")
    /**
     * Used as the type when the form's type is blank, and as measure_name in a self measure.
     */
    internal val defaultMeasureName = MutableStateFlow("初测")
    internal val pendingMeasure = MutableStateFlow<PendingForm?>(null)

    // The names the package's tasks write the state under
    internal val _loading get() = loading
    /**
     * Each alias returns the same flow object, so writing through either name changes the same
     * state.
     */
    internal val _errorMessage get() = errorMessage
    internal val _selectedMeasureId get() = selectedMeasureId
    internal val _saving get() = saving

    internal val _customerState = MutableStateFlow<ApiResult<CustomerDto>>(NoneResult)
    val customerState = _customerState.asStateFlow()

    internal val _surveyorState = MutableStateFlow<List<SalesUserDto>>(emptyList())
    val surveyorState = _surveyorState.asStateFlow()

    /** The surveyor chosen for the task; the first of the list once it loads. */
    internal val _salesUserState = MutableStateFlow<Int?>(null)
    val salesUserState = _salesUserState.asStateFlow()

    internal val _customerOptions = MutableStateFlow<List<CustomerOptionDto>>(emptyList())
    val customerOptions = _customerOptions.asStateFlow()

    // The form of MeasureDetailScreen: the task it reads (nothing loads one here), its options, the save and the customer search.
    private val _detailState = MutableStateFlow<ApiResult<MeasureTaskDetailDto>>(NoneResult)
    val detailState = _detailState.asStateFlow()
    /**
     * Pairs are value to label, the same shape measurerOptions builds.
     */
    val typeOptions = MutableStateFlow(listOf("初测" to "初测", "复尺" to "复尺")).asStateFlow()
    /**
     * A surveyor with id 7, no real_name and username "li" becomes "7" to "li"; the id string is
     * what save parses back with toIntOrNull.
     */
    val measurerOptions = _surveyorState.map { list -> list.map { it.id.toString() to (it.real_name ?: it.username) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    /** No house-type list is defined anywhere; the layout is kept as loaded. */
    val houseTypeOptions = MutableStateFlow(emptyList<Pair<String, String>>()).asStateFlow()
    /**
     * These getters add no state: isSaving is loading, saveResult is selectedMeasureId and message
     * is errorMessage.
     */
    val isSaving get() = loadingFlow
    val saveResult get() = selectedMeasureIdFlow
    val message get() = errorMessageFlow
    // searchCustomerOptions marks its request with the saving flag.
    val customerSearching get() = savingFlow
    /**
     * An empty option list, including the initial one, maps to the not-found text; the stateIn
     * initial value shows only until the first mapped emission.
     */
    val customerHint = _customerOptions.map { if (it.isEmpty()) "未找到客户，可填写新客户" else "选择客户" }
        .stateIn(viewModelScope, SharingStarted.Eagerly, "选择客户")

    /**
     * For a customer (id > 0, the route measure/create/{customerId}) loads the customer and then the surveyors to choose
     * from (loadCustomer); for a new customer (0) only the surveyors.
     */
    fun load(customerId: Int) {
        viewModelScope.launch {
            // Zero or a negative id takes the surveyors-only path.
            if (customerId > 0) {
                loadCustomer(customerId)
            } else {
                try {
                    val users = userApi.getSurveyorList()
                    // A non-success response leaves the list unchanged, and a success without data
                    // gives an empty list.
                    if (users.isSuccessful) _surveyorState.value = users.body()?.data ?: emptyList()
                } catch (e: Exception) {
                    // Failures are only logged and set no error message.
                    Log.e("BRISATRA", "Load surveyors error", e)
                }
            }
        }
    }

    /** The keyword of the create form's customer search (MeasureAppointmentContent's field). */
    val customerKeyword = MutableStateFlow("")

    fun searchCustomers(keyword: String) {
        customerKeyword.value = keyword
        // The keyword is stored before the search, and each call starts its own coroutine; earlier
        // searches are not cancelled here.
        viewModelScope.launch { searchCustomerOptions(keyword) }
    }

    /**
     * Creates the measure task (POST measure-tasks): for the loaded customer ([customerId] > 0), else for the customer
     * chosen in the search or the new one typed in. The new task's id, or the failure, goes to saveResult.
     */
    fun save(
        isNew: Boolean, customerId: Int, visitDate: String, visitTime: String, customer: CustomerOptionDto?,
        newName: String, newPhone: String, newAddress: String, type: String, address: String,
        contactName: String, contactPhone: String, houseType: String, measurer: String, remark: String,
    ) {
        viewModelScope.launch {
            loading.value = true
            try {
                // The customer from the customer state, used as the last fallback for name, phone
                // and address below.
                val loaded = _customerState.value.value
                // Each field falls back in order: the name is contactName, else the chosen
                // customer's name, else the loaded one's, else newName, and blank ends as null.
                // Elvis only skips null, so a chosen customer with name "" stops the chain and
                // yields null. A blank visitDate drops the time entirely; date D with time "09:30"
                // gives "D 09:30:00". A measurer of "" or "abc" sends no surveyor_id.
                val body = MeasureCreateBody(
                    customer_id = if (isNew) customer?.id else customerId,
                    customer_name = contactName.ifBlank { customer?.name ?: loaded?.name ?: newName }.ifBlank { null },
                    customer_phone = contactPhone.ifBlank { customer?.phone ?: loaded?.phone ?: newPhone }.ifBlank { null },
                    type = type.ifBlank { defaultMeasureName.value },
                    surveyor_id = measurer.toIntOrNull(),
                    scheduled_time = if (visitDate.isBlank()) null else "$visitDate $visitTime:00",
                    address = address.ifBlank { newAddress }.ifBlank { customer?.address ?: loaded?.address },
                    remark = remark.ifBlank { null },
                )
                val resp = measureApi.create(body)
                val id = resp.body()?.data?.id
                // A 2xx answer without an id still counts as a failure, carrying the HTTP code in
                // its message.
                selectedMeasureId.value = if (resp.isSuccessful && id != null) Result.success(id)
                    else Result.failure(IllegalStateException("创建失败(${resp.code()})"))
            } catch (e: Exception) {
                Log.e("BRISATRA", "Create measure error", e)
                // Network and parsing exceptions also reach the screen through saveResult, not
                // through errorMessage.
                selectedMeasureId.value = Result.failure(e)
            } finally {
                // Runs on success, failure and cancellation alike, so the spinner never stays on.
                loading.value = false
            }
        }
    }

    fun clearSaveResult() {
        // Returns saveResult to no outcome, so a consumer reacting to non-null values does not see
        // the old result again.
        selectedMeasureId.value = null
    }

    fun clearMessage() {
        // Null hides the message until something sets a new one.
        errorMessage.value = null
    }
}
