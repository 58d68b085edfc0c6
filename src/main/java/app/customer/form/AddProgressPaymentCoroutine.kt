/*
 * Posts a progress payment for a customer through paymentApi, shows the server's message or an
 * error through mutableKeyword, and on success calls assignFollowUp with the given index and the
 * selected order.
 */
package app.customer.form

import app.ui.callanalysis.UiHelpers

internal suspend fun CustomerFollowUpViewModel.addProgressPaymentCoroutine(
    customerId: Int,
    amount: Double,
    remark: String,
    progressIndex: Int
) {
    // Set before the request; the finally block resets it after success, an HTTP error or an
    // exception.
    mutableHasError.value = true
    try {
        val result = paymentApi.createProgressPayment(
            customerId,
            mapOf("amount" to amount.toString(), "remark" to remark)
        )
        if (result.isSuccessful) {
            val added = result.body()?.message ?: "进度款已添加"
            mutableKeyword.showMessage(message = added)
            assignFollowUp(progressIndex, mutableSelectedOrder.value)
        } else {
            val message = UiHelpers.extractErrorMessage(result.errorBody())
            mutableKeyword.setError(if (message.isBlank()) "添加进度款失败(${result.code()})" else message)
        }
    } catch (e: Exception) {
        mutableKeyword.setError("添加进度款失败：${e.message}")
    } finally {
        mutableHasError.value = false
    }
}
