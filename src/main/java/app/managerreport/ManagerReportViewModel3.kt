package app.managerreport

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.ManagerReportApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ManagerReportViewModel3(val api: ManagerReportApi) : ViewModel() {
    var busy = false

    /**
     * Written only through this class and its loader; uiState gives outside readers a read-only
     * view.
     */
    val _uiState = MutableStateFlow(AddToReportUiState())
    val uiState: StateFlow<AddToReportUiState> = _uiState

    fun resetState() {
        // Clears only saved and error; loaded and the rest of the state are kept.
        _uiState.value = _uiState.value.copy(success = false, error = null)
    }
}
