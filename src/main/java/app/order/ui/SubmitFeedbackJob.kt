/*
 * Sends the customer's feedback items and comment for an order, with savingState raised around the
 * call and a result message left in formState. Any 2xx status counts as success: the order is
 * reloaded without reading the response body.
 */
package app.order.ui

import com.brisatra.app.data.remote.api.FeedbackBody

/**
 * Submits the customer's feedback for the order; a blank comment is sent as null.
 */
internal suspend fun OrderViewModel.submitFeedbackJob(
    orderId: Int,
    feedbackItems: List<Any>,
    comment: String?
) {
    savingState.value = true
    try {
        val body = FeedbackBody(
            feedbackItems,
            comment?.takeIf { it.isNotBlank() }
        )
        val response = orderApi.submitFeedback(orderId, body)
        if (response.isSuccessful) {
            reloadOrder(orderId)
            formState.value = "客户反馈已提交，订单闭环"
        } else {
            formState.value = "提交失败：${response.errorBody()?.string()?.take(200) ?: response.code()}"
        }
    } catch (e: Exception) {
        formState.value = "网络错误：${e.message ?: "未知错误"}"
    } finally {
        savingState.value = false
    }
}
