package app.finance

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FinancePaymentAuditViewModel(
    internal val auditApi: FinancePaymentAuditApi
) : ViewModel() {

    private val _audits = MutableStateFlow<List<AuditPaymentDto>>(emptyList())
    val audits: StateFlow<List<AuditPaymentDto>> = _audits

    /**
     * Internal and mutable so rejectAudit can toggle it; screens observe only the read-only
     * submitting view.
     */
    internal val _submitting = MutableStateFlow(false)
    val submitting: StateFlow<Boolean> = _submitting
}
