/*
 * Loads the reimbursement summary for the current date parameters into detailState; an error
 * status or exception leaves it unchanged.
 */
package app.finance

internal suspend fun FinanceCostViewModel.loadReimburseSummary() {
    try {
        val params = buildDateParams()
        val result = costApi.reimburseSummary(params)
        if (result.isSuccessful) {
            detailState.value = result.body()?.data
        }
    } catch (e: Exception) { /* ignore */ }
}
