/*
 * Points the view model at a ticket and starts loading it, then requests and loads material usage
 * for the same id under the after_sale biz type.
 */
package app.aftersale.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AfterSaleSubmitJob(
    private val viewModel: AfterSaleViewModel,
    private val ticketId: Int,
    private val tracker: MaterialUsageViewModel
) {
    fun run() {
        viewModel.ticketId = ticketId
        viewModel.viewModelScope.launch { AfterSaleInitCoroutine(viewModel) }
        tracker.requestByBizType(ticketId, "after_sale")
        // This launch uses the tracker's own scope, so it is not tied to the ticket load's
        // lifetime.
        tracker.viewModelScope.launch { MaterialUsageLoader(tracker, "after_sale", ticketId)() }
    }
}
