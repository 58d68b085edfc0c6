package app.measure

import androidx.lifecycle.ViewModel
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
 * Members marked internal are written directly by action classes in this package.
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
     * Stays null until a self-created measure returns an id, which is then wrapped in
     * Result.success.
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
     * Holds "existing" or "new", matching the mode strings compared when the create body is built.
     */
    private val selectionMode = MutableStateFlow("existing")
    private val creationMode = MutableStateFlow("self")
    /**
     * Sent as measure_name when a self measure is created.
     */
    internal val defaultMeasureName = MutableStateFlow("初测")
    private val pendingMeasure = MutableStateFlow<PendingForm?>(null)

    // The names the package's tasks write the state under
    internal val _loading get() = loading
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
}
