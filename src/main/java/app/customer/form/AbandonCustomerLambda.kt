/*
 * Moves one customer into the abandoned pool through customerApi and reports every outcome as text
 * in the view model's mutableKeyword. Only a successful response also sets mutableIsLoading to
 * true.
 */
package app.customer.form

import app.ui.callanalysis.extractErrorMessage

/**
 * 将客户移入废弃库，结果提示写入 mutableKeyword，成功时将 mutableIsLoading 置为 true。
 */
class AbandonCustomerLambda(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.customerApi.abandonCustomer(customerId)
            if (result.isSuccessful) {
                val body = result.body()
                val message = body?.message
                // A missing body or a blank message falls back to the fixed success text.
                val msg = when {
                    !message.isNullOrBlank() -> message
                    else -> "已移入废弃库"
                }
                viewModel.mutableKeyword.value = msg
                viewModel.mutableIsLoading.value = true
            } else {
                val msg = extractErrorMessage(result.errorBody())
                // Blank error text falls back to the status code, so a 404 response reads
                // 操作失败(404).
                viewModel.mutableKeyword.value = msg.ifBlank { "操作失败(${result.code()})" }
            }
        } catch (e: Exception) {
            viewModel.mutableKeyword.value = e.message ?: "网络错误"
        }
    }
}
