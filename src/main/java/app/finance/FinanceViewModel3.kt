/*
 * Holds three finance APIs and several state flows. Each flow is exposed a second time under a
 * ...Flow name that refers to the same MutableStateFlow instance, so a write through either name
 * reaches collectors of both.
 */
package app.finance

import androidx.lifecycle.ViewModel
import app.location.LocationPermissions
import app.camera.NoneResult
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceCostApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import kotlinx.coroutines.flow.MutableStateFlow

class FinanceViewModel3(
    val financeApi: FinanceApi,
    val auditApi: FinancePaymentAuditApi,
    val costApi: FinanceCostApi
) : ViewModel() {

    val approvalStatus = MutableStateFlow<NoneResult>(NoneResult)

    val approvalStatusFlow: MutableStateFlow<NoneResult> = approvalStatus

    val expenseList = MutableStateFlow<DateRange>(DateRange.Default)

    val expenseListFlow: MutableStateFlow<DateRange> = expenseList

    val detailState = MutableStateFlow<Any?>(null)

    val detailStateFlow: MutableStateFlow<Any?> = detailState

    val errorState = MutableStateFlow<Any?>(null)

    val errorStateFlow: MutableStateFlow<Any?> = errorState

    /**
     * Read once at construction, so a later change in what LocationPermissions.canViewCost returns
     * is not reflected here.
     */
    val permissionGranted: Boolean = LocationPermissions.canViewCost()
}
