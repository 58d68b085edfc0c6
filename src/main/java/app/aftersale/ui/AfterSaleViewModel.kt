/*
 * Holds the after-sale ticket screen state as StateFlows. Each private MutableStateFlow is exposed
 * read-only to the UI and, through the internal getters, writable by other classes in this
 * package. loadTicket fetches the detail for ticketId, which must be set first, and publishes the
 * outcome on loadStateFlow. toErrorMessage turns a failed Retrofit response into text for
 * errorMessage.
 */
package app.aftersale.ui

import android.util.Log
import androidx.lifecycle.ViewModel
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.AfterSaleApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Response

open class AfterSaleViewModel(
    private val afterSaleApi: AfterSaleApi,
    val uploadHelper: UploadHelper
) : ViewModel() {

    var ticketId: Int = 0

    /**
     * Typed as Any so it can hold NoneResult, SuccessResult or ErrorResult; it stays at NoneResult
     * until loadTicket finishes.
     */
    private val _loadState = MutableStateFlow<Any>(NoneResult)
    val loadStateFlow: StateFlow<Any> = _loadState.asStateFlow()

    private val _loading = MutableStateFlow(false)
    val loadingFlow: StateFlow<Boolean> = _loading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageFlow: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _items = MutableStateFlow<List<String>>(emptyList())

    private val _submitting = MutableStateFlow(false)
    val submittingFlow: StateFlow<Boolean> = _submitting.asStateFlow()

    private val _attachments = MutableStateFlow<List<String>>(emptyList())

    private val _uploading = MutableStateFlow(false)
    val uploadingFlow: StateFlow<Boolean> = _uploading.asStateFlow()

    // The names the clock-in, unfinished and process jobs use for the API and the states.
    internal val api: AfterSaleApi get() = afterSaleApi
    internal val loading: MutableStateFlow<Boolean> get() = _loading
    internal val errorMessage: MutableStateFlow<String?> get() = _errorMessage
    internal val items: MutableStateFlow<List<String>> get() = _items
    internal val attachments: MutableStateFlow<List<String>> get() = _attachments
    internal val uploading: MutableStateFlow<Boolean> get() = _uploading
    internal val submitting: MutableStateFlow<Boolean> get() = _submitting

    suspend fun loadTicket() {
        try {
            val result = afterSaleApi.getDetail(ticketId)
            if (result.isSuccessful) {
                val data = result.body()?.data
                if (data != null) {
                    _loadState.value = SuccessResult(data)
                    return
                }
            }
            // Reached for a non-2xx response and also for a 2xx response whose body or data is
            // null, so the message can carry a success code such as 200.
            _loadState.value = ErrorResult("加载失败(${result.code()})")
        } catch (e: Exception) {
            Log.e("ExampleApp", "Load after-sale ticket error", e)
            // Exceptions are not rethrown, so the caller sees the failure only through
            // loadStateFlow; a null exception message falls back to a fixed text.
            _loadState.value = ErrorResult(e.message ?: "网络错误")
        }
    }

    internal fun toErrorMessage(result: Response<*>): String {
        val code = result.code()
        return try {
            val body = result.errorBody()
            if (body != null) {
                // Takes the first "message" string value in the error body, so
                // {"message":"expired"} gives expired; an empty value, a body without that key or
                // a read error gives the fallback text with the code.
                val regex = Regex("\"message\"\\s*:\\s*\"([^\"]+)\"")
                regex.find(body.string())?.groupValues?.get(1) ?: "操作失败($code)"
            } else "操作失败($code)"
        } catch (e: Exception) {
            "操作失败($code)"
        }
    }
}
