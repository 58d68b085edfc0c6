/*
 * Sends an urge request for one ticket, sets the view model's mutableFlag around the call and
 * reports each outcome through onMessage.
 */
package app.aftersale.ui2

class UrgeTicket(
    private val viewModel: AfterSaleViewModel2,
    private val ticketId: Int,
    private val onMessage: (String) -> Unit,
) {
    suspend operator fun invoke() {
        viewModel.mutableFlag.value = true
        try {
            val response = viewModel.api.urge(ticketId)
            if (response.isSuccessful) {
                onMessage(response.body()?.message ?: "已催办")
                // Called only after a successful urge, with the same ticket id.
                viewModel.load(ticketId)
            } else {
                onMessage("催办失败：${response.code()}")
            }
        } catch (e: Exception) {
            onMessage("催办异常：${e.message}")
        }
        // Reached after both the normal path and the caught-exception path.
        viewModel.mutableFlag.value = false
    }
}
