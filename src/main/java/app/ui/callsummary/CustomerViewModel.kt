/*
 * Saves a call summary through customerApi.addFollowUp and publishes its progress as a read-only
 * StateFlow of CallSummaryState. saveFollowUp sets the loading state at once, then launches the
 * request in viewModelScope and replaces the state with success or an error.
 */
package app.ui.callsummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.CustomerApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The call-summary form's save state: saving, saved, or the failure message. */
data class CallSummaryState(
    val loading: Boolean = false,
    val success: Boolean = false,
    val error: String? = null,
)

/** Saves the summary of a finished call as a phone follow-up of the customer (POST customers/{id}/follow-ups). */
class CustomerViewModel(
    private val customerApi: CustomerApi
) : ViewModel() {

    private val _state = MutableStateFlow(CallSummaryState())
    val state: StateFlow<CallSummaryState> = _state.asStateFlow()

    fun saveFollowUp(customerId: Int, content: String, callDuration: Int) {
        // A call made while a save is running is dropped, so a double tap sends one request; the
        // flag is set before launch, so a second tap is already blocked.
        if (_state.value.loading) return
        _state.value = CallSummaryState(loading = true)
        viewModelScope.launch {
            _state.value = try {
                val body = mapOf("type" to "phone", "content" to content, "call_duration" to callDuration.toString())
                val response = customerApi.addFollowUp(customerId, body)
                // Success needs both an HTTP 2xx and a body code of 0; for example HTTP 200 with
                // code 1 yields the body's message, or "保存失败(200)" when the body or its message is
                // null.
                if (response.isSuccessful && response.body()?.code == 0) CallSummaryState(success = true)
                else CallSummaryState(error = response.body()?.message ?: "保存失败(${response.code()})")
            } catch (e: Exception) {
                // Any thrown exception becomes an error state, so loading is cleared on every
                // path.
                CallSummaryState(error = e.message ?: "保存失败")
            }
        }
    }
}
