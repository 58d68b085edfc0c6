package app.finance

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi
import com.brisatra.app.data.remote.api.OrderApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FinanceAuditViewModel2(
    private val orderAuditApi: FinanceOrderAuditApi,
    private val financeApi: FinanceApi,
    private val orderApi: OrderApi
) : ViewModel() {
    /**
     * Each mutable flow stays private, and callers observe it only through the read-only StateFlow
     * exposed beside it.
     */
    private val pendingFlag = MutableStateFlow(false)
    val pendingFlagState: StateFlow<Boolean> = pendingFlag
    private val selectedOrder = MutableStateFlow<OrderDto?>(null)
    val selectedOrderState: StateFlow<OrderDto?> = selectedOrder
}
