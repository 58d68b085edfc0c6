package app.aftersale.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.MaterialUsageApi
import com.brisatra.app.data.remote.api.MaterialOptionDto
import com.brisatra.app.data.remote.api.TaskExceptionApi
import com.brisatra.app.data.remote.api.TaskExceptionDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Screen state lives in private mutable flows, and only read-only StateFlow views are handed out.
 */
class MaterialUsageViewModel(
    internal val usageApi: MaterialUsageApi,
    internal val exceptionApi: TaskExceptionApi,
    internal val uploadHelper: PhotoUploader,
) : ViewModel() {

    private val _holes = MutableStateFlow<List<MaterialLedgerHoleDto>>(emptyList())
    val holes = _holes.asStateFlow()
    private val _submitting = MutableStateFlow(false)
    val submitting = _submitting.asStateFlow()
    private val _photos = MutableStateFlow<List<Any>>(emptyList())
    val photos = _photos.asStateFlow()

    private val _usages = MutableStateFlow<List<HoleMaterialUsageDto>>(emptyList())
    val usages = _usages
    private val errors = MutableStateFlow<List<HoleMaterialErrorDto>>(emptyList())
    private val _reviewing = MutableStateFlow(false)
    val reviewing = _reviewing.asStateFlow()
    private val _saving = MutableStateFlow(false)
    val saving = _saving.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message = _message.asStateFlow()

    /** The names the form's jobs use (submitMaterialUsage, the loaders of options and of the task's exception reports). */
    internal val savingState get() = _saving
    internal val msgState get() = _message
    internal val materialOptions = MutableStateFlow<List<MaterialOptionDto>>(emptyList())
    internal val optionsLoading = MutableStateFlow(false)
    internal val usagesState = MutableStateFlow<List<TaskExceptionDto>>(emptyList())
    internal fun parseErrMsg(result: Response<*>) = parseErrorMessage(result)
    fun loadUsages(bizType: String, bizId: Int) = load(bizId, bizType)
    /** The exception report's names: its uploaded photos, the upload flag, the form's message and the task's reports. */
    internal val errorsState = MutableStateFlow<List<String>>(emptyList())
    internal val reviewingState get() = _reviewing
    internal val errorMessage get() = _message
    fun loadByBizType(bizId: Int, bizType: String) {
        viewModelScope.launch { LoadMaterialsTask(this@MaterialUsageViewModel, bizType, bizId).run() }
    }

    /**
     * Each call starts a new load in viewModelScope without cancelling earlier ones. All of them
     * end when the ViewModel is cleared.
     */
    fun load(bizId: Int, bizType: String) {
        viewModelScope.launch {
            LoadMaterialUsageCoroutine(this@MaterialUsageViewModel, bizType, bizId)
        }
    }

    /** GET material-usage of the task (its biz type and id): the first commit's MaterialUsageLoader. */
    private suspend fun LoadMaterialUsageCoroutine(vm: MaterialUsageViewModel, bizType: String, bizId: Int) = MaterialUsageLoader(vm, bizType, bizId).load()

    // Reads the "message" field of the error body, falling back to the HTTP status code
    private fun parseErrorMessage(result: Response<*>): String {
        // The error body can be read only once. A missing body, an unmatched pattern, an empty
        // message or any read failure all fall back to the status code. For example,
        // {"message":"库存不足"} yields 库存不足.
        return try {
            result.errorBody()?.string()?.let { body ->
                val regex = Regex("\"message\"\\s*:\\s*\"([^\"]+)\"")
                regex.find(body)?.groupValues?.get(1) ?: "操作失败(${result.code()})"
            } ?: "操作失败(${result.code()})"
        } catch (e: Exception) {
            "操作失败(${result.code()})"
        }
    }
}
