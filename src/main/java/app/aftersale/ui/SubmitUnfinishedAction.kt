/*
 * Submits an after-sale ticket as unfinished with a trimmed remark and any attachments. It sets
 * the view model's loading flag around the call and reports success or failure through onResult.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.AfterSaleUnfinishedBody

class SubmitUnfinishedAction(
    private val viewModel: AfterSaleViewModel,
    private val orderId: String,
    private val remark: String,
    private val onResult: (Boolean) -> Unit
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so invoking the action just runs it.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        viewModel.loading.value = true
        try {
            val body =
                AfterSaleUnfinishedBody(
                    orderId,
                    remark.trim(),
                    viewModel.attachments.value.takeIf { it.isNotEmpty() }
                )
            val result = viewModel.api.unfinished(viewModel.ticketId, body)
            if (!result.isSuccessful) {
                viewModel.errorMessage.value = toErrorMessage(viewModel, result)
                onResult(false)
                // Returning here still runs the finally block, so loading is reset on failure too.
                return
            }

            viewModel.errorMessage.value = "已提交未完工，工单退回后勤重新派单"

            // Attachments are cleared and the ticket reloaded only after a successful response. An
            // exception from the reload still reports false.
            viewModel.attachments.value = emptyList()
            viewModel.loadTicket()
            onResult(true)
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "提交失败"
            onResult(false)
        } finally {
            viewModel.loading.value = false
        }
    }
}
