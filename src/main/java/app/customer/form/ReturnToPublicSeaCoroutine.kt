/*
 * Returns a customer to the public sea through the API. Success sets mutableIsLoading true and
 * writes no message, while failures and exceptions write a message to mutableKeyword.
 */
package app.customer.form

import app.ui.callanalysis.UiHelpers

class ReturnToPublicSeaCoroutine(
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
) {
    suspend operator fun invoke() {
        try {
            val response = this.viewModel.customerApi.returnToPublicSea(this.customerId)
            if (response.isSuccessful) {
                this.viewModel.mutableIsLoading.value = true
            } else {
                val fallback = "退回失败(${response.code()})"
                // A blank parsed error body falls back to text containing the HTTP code.
                val message = UiHelpers.extractErrorMessage(response.errorBody()).takeIf { it.isNotBlank() } ?: fallback
                this.viewModel.mutableKeyword.value = message
            }
        } catch (e: Exception) {
            this.viewModel.mutableKeyword.value = e.message ?: "网络错误"
        }
    }
}
