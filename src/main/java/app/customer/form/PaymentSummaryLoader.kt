/*
 * Loads a customer's payment summary, optionally scoped to a contract. On success it stores the
 * summary and its payments in two view-model states.
 */
package app.customer.form

import android.util.Log

/**
 * 收款汇总加载协程：请求成功时写入汇总与收款记录，失败时记录日志。
 */
class PaymentSummaryLoader(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
    private val contractId: Int?,
) {

    suspend fun load() {
        try {
            val r = viewModel.paymentApi.getCustomerPaymentSummary(customerId, contractId)
            // An unsuccessful response leaves both states unchanged. A null body sets the summary
            // to null and the payments to an empty list.
            if (r.isSuccessful) {
                viewModel.mutableSelectedFollowUp.value = r.body()?.data
                viewModel.mutableLogs.value = r.body()?.data?.payments ?: emptyList()
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Load payment summary error", e)
        }
    }
}
