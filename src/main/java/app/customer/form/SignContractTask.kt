/*
 * Extension on CustomerFollowUpViewModel that submits a signed contract for an order. It packs the
 * amounts and the photo URL lists into a string map, posts it through orderApi.signContract, and
 * reports the outcome as a message in _operationResult. On success with a follow-up id, it reloads
 * that customer's detail and then calls assignFollowUp with null. _hasError is true while the
 * request runs and is reset in finally on every path.
 */
package app.customer.form

import android.util.Log
import app.ui.callanalysis.UiHelpers

internal suspend fun CustomerFollowUpViewModel.signContractTask(
    contractPhotoUrls: List<String>,
    contractAmount: Double,
    configPhotoUrls: List<String>,
    firstPaymentAmount: Double?,
    finalPaymentAmount: Double?,
    paymentReceiptUrls: List<String>,
    orderId: Int,
    followUpId: Int?
) {
    _hasError.value = true
    try {
        val contractData = mutableMapOf<String, String>()
        contractData["contract_amount"] = contractAmount.toString()
        // Each URL is wrapped in double quotes and the list in brackets, so [a.jpg, b.jpg] becomes
        // ["a.jpg","b.jpg"] and an empty contract list is still sent as [].
        contractData["contract_photos"] = contractPhotoUrls.joinToString(",", "[", "]") { "\"$it\"" }
        if (configPhotoUrls.isNotEmpty()) {
            contractData["config_photos"] = configPhotoUrls.joinToString(",", "[", "]") { "\"$it\"" }
        }
        if (firstPaymentAmount != null) contractData["first_payment_amount"] = firstPaymentAmount.toString()
        if (finalPaymentAmount != null) contractData["final_payment_amount"] = finalPaymentAmount.toString()
        if (paymentReceiptUrls.isNotEmpty()) {
            contractData["payment_receipts"] = paymentReceiptUrls.joinToString(",", "[", "]") { "\"$it\"" }
        }
        val result = orderApi.signContract(orderId, contractData)
        if (result.response.isSuccessful) {
            _operationResult.value = "合同已提交，等待财务审核"
            if (followUpId != null) {
                loadCustomerDetail(followUpId)
                assignFollowUp(followUpId, null)
            }
        } else {
            // When the error body yields no text, the HTTP status message is shown inside the
            // fallback text instead.
            val errMsg = UiHelpers.extractErrorMessage(result.error)
            _operationResult.value =
                if (errMsg.isNotBlank()) errMsg else "提交签约失败(${result.response.message})"
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Sign contract error", e)
        _operationResult.value = e.message ?: "网络错误"
    } finally {
        _hasError.value = false
    }
}
