/*
 * Sends the sales return request for a measurement task, keeps the owner's saving flag raised for
 * the duration, and reports the outcome through the owner's form message.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.SalesReturnBody

/**
 * Sales returns the sheet to the measurer with the given reason so they can
 * revise and resubmit.
 */
internal class SubmitSalesReturn(
    private val owner: OrderViewModel,
    private val taskId: Int,
    private val reason: String,
    private val orderId: Int
) {
    suspend fun run() {
        owner.savingState.value = true
        try {
            val api: MeasureApi = owner.measureApi
            val response = api.salesReturnOrderSheet(taskId, SalesReturnBody(reason))
            if (response.isSuccessful) {
                // The order is reloaded before the success message is set.
                owner.reloadOrder(orderId)
                owner.formState.value = "已退回量房师重新修改下单"
            } else {
                // Shows at most the first 200 characters of the error body, or the HTTP status
                // code when there is no body.
                val errDetail = response.errorBody()?.string()?.take(200) ?: response.code()
                owner.formState.value = "退回失败：$errDetail"
            }
        } catch (e: Exception) {
            owner.formState.value = "网络错误：${e.message ?: "未知错误"}"
        } finally {
            // Cleared in finally so that a success, a failure or an exception all end the saving
            // state.
            owner.savingState.value = false
        }
    }
}
