/*
 * Holds the sheet audit API and a submitting flag; AuditSubmitContinuation writes the mutable
 * flow, and isSubmitting exposes it read-only.
 */
package app.finance

import androidx.lifecycle.ViewModel
import com.brisatra.app.data.remote.api.FinanceSheetAuditApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AuditViewModel(
    val sheetApi: FinanceSheetAuditApi,
) : ViewModel() {
    val submitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = submitting
}
