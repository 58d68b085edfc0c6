/*
 * Keeps the assignment log screen's state in flows: a result state starting at NoneResult, a total
 * count and a loading flag, plus the accumulated logs list. fetchLogs writes mutableState,
 * mutableTotal and logs directly from outside the class.
 */
package evlato

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.CustomerRepository
import com.brisatra.app.data.remote.api.EvlaToDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.camera.NoneResult
import app.camera.OptionalValue

class EvlaToViewModel(val repo: CustomerRepository) : ViewModel() {

    val mutableState: MutableStateFlow<OptionalValue<*>> = MutableStateFlow(NoneResult)
    val state = mutableState

    val mutableTotal = MutableStateFlow(0)
    val total = mutableTotal

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading

    val pageSize = 20
    var logs: List<EvlaToDto> = emptyList()

    /**
     * Clears the loaded logs and loads the first page again.
     */
    fun refresh() {
        // Emptying logs first makes fetchLogs reset the state to NoneResult for page 1.
        logs = emptyList()
        viewModelScope.launch { fetchLogs(this@EvlaToViewModel, 1) }
    }
}
