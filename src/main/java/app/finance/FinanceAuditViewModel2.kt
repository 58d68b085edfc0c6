/*
 * Holds the finance audit screen's state in two MutableStateFlows, each exposed read-only as a
 * StateFlow. Loading and review run as coroutines in viewModelScope by handing this view model to
 * the top-level loadOrderDetail and reviewAction. The three APIs are internal, so code in the same
 * module can reach them.
 */
package app.finance

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.OrderDto
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FinanceAuditViewModel2(
    internal val orderAuditApi: FinanceOrderAuditApi,
    internal val financeApi: FinanceApi,
    internal val orderApi: OrderApi
) : ViewModel() {
    internal val pendingFlag = MutableStateFlow(false)
    val pendingFlagState: StateFlow<Boolean> = pendingFlag
    internal val selectedOrder = MutableStateFlow<OrderDto?>(null)
    val selectedOrderState: StateFlow<OrderDto?> = selectedOrder

    /**
     * Returns at once. The load runs in viewModelScope and is cancelled if the view model is
     * cleared first.
     */
    fun loadOrder(id: Int) {
        viewModelScope.launch { loadOrderDetail(this@FinanceAuditViewModel2, id) }
    }

    /** Approves or rejects the item of [type] (order, contract or change) with [id]. */
    fun review(type: String, approved: Boolean, id: Int, comment: String?, onDone: (Boolean, String) -> Unit) {
        viewModelScope.launch { reviewAction(this@FinanceAuditViewModel2, type, approved, id, comment, onDone) }
    }
}
