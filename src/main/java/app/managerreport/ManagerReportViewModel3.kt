package app.managerreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.brisatra.app.data.remote.api.ManagerReportApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ManagerReportViewModel3(val api: ManagerReportApi) : ViewModel() {
    @JvmField var busy = false

    /**
     * Written only through this class and its loader; uiState gives outside readers a read-only
     * view.
     */
    val _uiState = MutableStateFlow(AddToReportUiState())
    val uiState: StateFlow<AddToReportUiState> = _uiState

    /** Loads today's report once (which follow-ups are already in it, whether it is submitted). */
    fun start() {
        if (busy) return
        busy = true
        viewModelScope.launch { TodayReportLoader(this@ManagerReportViewModel3).invoke(this) }
    }

    /** Adds the follow-up's call recording to today's report with the manager's comment. */
    fun addRecording(followUpId: Int, categories: List<String>, problem: String, solution: String, resolveBy: String?) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch(block = AddRecordingCoroutine(this, followUpId, categories, problem, solution, resolveBy, null) as suspend CoroutineScope.() -> Unit)
    }

    fun resetState() {
        // Clears only saved and error; loaded and the rest of the state are kept.
        _uiState.value = _uiState.value.copy(success = false, error = null)
    }
}
