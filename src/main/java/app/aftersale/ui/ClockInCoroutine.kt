/*
 * Clocks in the current ticket. On success it shows a message and reloads the ticket, and on
 * failure it shows an error message. loading stays true for the whole call.
 */
package app.aftersale.ui

class ClockInCoroutine(
    private val viewModel: AfterSaleViewModel
) {
    suspend operator fun invoke() {
        viewModel.loading.value = true
        try {
            val result = viewModel.api.clockIn(viewModel.ticketId)
            if (result.isSuccessful) {
                viewModel.errorMessage.value = "已打卡，开始处理"
                viewModel.loadTicket()
            } else {
                viewModel.errorMessage.value = viewModel.toErrorMessage(result)
            }
        } catch (e: Exception) {
            viewModel.errorMessage.value = e.message ?: "打卡失败"
        } finally {
            // finally clears loading on every exit path, including thrown exceptions.
            viewModel.loading.value = false
        }
    }
}
