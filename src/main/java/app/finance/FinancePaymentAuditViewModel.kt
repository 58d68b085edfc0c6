/*
 * Holds payment-audit state as read-only StateFlows backed by internal mutable flows, which the
 * top-level loader and reject functions write directly. The public methods only launch those
 * functions in viewModelScope, so that work is cancelled when the view model is cleared.
 */
package app.finance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.PaymentRecordDto
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FinancePaymentAuditViewModel(
    internal val auditApi: FinancePaymentAuditApi
) : ViewModel() {

    private val _audits = MutableStateFlow<List<AuditPaymentDto>>(emptyList())
    val audits: StateFlow<List<AuditPaymentDto>> = _audits

    /**
     * Internal so rejectAudit can set and reset it around the network call, while the UI observes
     * submitting.
     */
    internal val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting
    /** The loaders' name for the submitting flag. */
    internal val submittingState: MutableStateFlow<Boolean> get() = _submitting

    /** Every payment of the order being audited (GET payments/orders/{orderId}). */
    internal val auditsState = MutableStateFlow<List<PaymentRecordDto>>(emptyList())
    val orderPayments: StateFlow<List<PaymentRecordDto>> = auditsState

    fun loadPayments(orderId: Int) {
        viewModelScope.launch { LoadPaymentsByOrder(this@FinancePaymentAuditViewModel, orderId).run() }
    }

    fun reject(id: Int, reason: String, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch { rejectAudit(this@FinancePaymentAuditViewModel, id, reason, onResult) }
    }
}
