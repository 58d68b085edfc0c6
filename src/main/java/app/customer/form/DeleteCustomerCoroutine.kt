/*
 * Deletes a customer through customerApi, showing a message and setting mutableIsLoading on
 * success, or error text otherwise.
 */
package app.customer.form

import app.ui.callanalysis.UiHelpers

internal suspend fun CustomerFollowUpViewModel.deleteCustomerCoroutine(customerId: Int) {
    // Set while the request runs and reset after the try/catch.
    mutableShowDialog.value = true
    try {
        val result = customerApi.deleteCustomer(customerId)
        if (result.isSuccessful) {
            mutableKeyword.showMessage(message = "已删除")
            mutableIsLoading.value = true
        } else {
            val message = UiHelpers.extractErrorMessage(result.errorBody())
            // A blank extracted message falls back to text that holds the HTTP status code.
            mutableKeyword.setError(if (message.isBlank()) "删除失败(${result.code()})" else message)
        }
    } catch (e: Exception) {
        mutableKeyword.showMessage(message = e.message ?: "网络错误")
    }
    mutableShowDialog.value = false
}
