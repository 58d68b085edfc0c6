/*
 * Fills the dashboard stats from two endpoints in turn and merges each result into the view
 * model's stats flow; the separate try blocks let the customer count load even when the order
 * stats fail.
 */
package app.profile

import android.util.Log
import kotlinx.coroutines.flow.update

internal suspend fun loadDashboardStats(vm: ProfileViewModel) {
    try {
        val orderResp = vm.orderApi.getStats()
        if (orderResp.isSuccessful) {
            val data = orderResp.body()?.data
            if (data != null) {
                // update copies the current stats, so only the two order fields change and the
                // customer count already stored is kept.
                vm.statsFlow.update { it.copy(monthAmount = data.monthOrderAmount, monthOrderCount = data.monthOrderCount) }
            }
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Load order stats error", e)
    }
    try {
        // Asks for one item of page 1 only to read the list's total; a missing body or total
        // counts as 0.
        val customerResp = vm.customerApi.getList(mapOf("page" to "1", "pageSize" to "1", "scope" to "private"))
        if (customerResp.isSuccessful) {
            val total = customerResp.body()?.data?.total ?: 0
            vm.statsFlow.update { it.copy(myCustomerCount = total) }
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Load customer count error", e)
    }
}
