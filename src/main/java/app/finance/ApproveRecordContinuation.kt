/*
 * Sends one approve request for recordId and reports the outcome through onResult as a success
 * flag plus a message.
 */
package app.finance

import kotlinx.coroutines.CoroutineScope

class ApproveRecordContinuation(
    val viewModel: FinancePaymentAuditViewModel,
    val recordId: Int,
    val onResult: (Boolean, String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /** The form that MultiActionFunction0's variant 2 (the payment's 确认通过, [app.dashboard2.approvePayment]) launches. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Cleared again in the finally block, so the flag drops on success, on an error response
        // and on an exception alike.
        viewModel.submittingState.value = true
        try {
            val resp = viewModel.auditApi.approve(recordId)
            if (resp.isSuccessful) {
                onResult(true, "已通过")
            } else {
                val apiBody = resp.body()
                // A null body or null message falls back to the HTTP status code, such as 500.
                onResult(false, "操作失败：${apiBody?.message ?: resp.code()}")
            }
        } catch (e: Exception) {
            onResult(false, "网络错误：${e.message}")
        } finally {
            viewModel.submittingState.value = false
        }
    }
}
