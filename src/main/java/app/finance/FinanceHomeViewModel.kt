package app.finance

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.FinanceApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FinanceHomeViewModel(internal val api: FinanceApi) : ViewModel() {
    internal val todoCount = MutableStateFlow(0)
    val todoCountState: StateFlow<Int> = todoCount
    private val errorMessage = MutableStateFlow<String?>(null)
    val errorMessageState: StateFlow<String?> = errorMessage
    private val tabType = MutableStateFlow("payment")
    val tabTypeState: StateFlow<String> = tabType

}
