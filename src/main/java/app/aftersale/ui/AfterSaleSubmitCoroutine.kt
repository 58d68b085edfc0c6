/*
 * Sends the ticket's processing result to the API, together with the picked items and fee lines,
 * and reports the outcome through errorMessage and onResult. loading stays true for the whole
 * call.
 */
package app.aftersale.ui

import com.brisatra.app.data.remote.api.AfterSaleFeeItem
import com.brisatra.app.data.remote.api.AfterSaleProcessBody

internal suspend fun AfterSaleSubmitCoroutine(viewModel:AfterSaleViewModel,remark: String, feeItems: List<AfterSaleFeeItem>,onResult: (Boolean)->Unit) {
    viewModel.loading.value = true
    try {
        val response = viewModel.api.process(
            viewModel.ticketId,
            AfterSaleProcessBody(
                remark.trim(),
                viewModel.items.value.takeIf { it.isNotEmpty() },
                feeItems.filter { !it.name.isNullOrBlank() && (it.amount ?: 0.0) > 0.0 }.takeIf { it.isNotEmpty() },
            ),
        )
        if (!response.isSuccessful) {
            viewModel.errorMessage.value = viewModel.toErrorMessage(response)
            onResult(false)
            return
        }
        viewModel.errorMessage.value = "已提交处理结果，待后勤验收"
        // Picked items are cleared only after a successful response, before the ticket is
        // reloaded.
        viewModel.items.value = emptyList()
        viewModel.loadTicket()
        onResult(true)
    } catch (e: Exception) {
        viewModel.errorMessage.value = e.message ?: "提交失败"
        onResult(false)
    } finally {
        // Runs on every path, including the early return on an error response and a thrown
        // exception, so loading never stays stuck on true.
        viewModel.loading.value = false
    }
}
