/*
 * Submits payment receipts for finance audit on an order and reports the result through
 * _operationResult, with _hasError true only while the request is in flight. Receipt URLs are sent
 * in the same quoted, bracketed list form used for contract photos, and paid_at and remark are
 * sent only when non-blank.
 */
package app.customer.form

import android.util.Log
import app.ui.callanalysis.UiHelpers

internal suspend fun CustomerFollowUpViewModel.submitPaymentAuditTask(
    receiptUrls: List<String>,
    paymentType: String,
    amount: Double,
    paidAt: String,
    remark: String,
    orderId: Int
) {
    _hasError.value = true
    try {
        val receiptJoined = receiptUrls.joinToString(",", "[", "]") { "\"$it\"" }
        val data = mutableMapOf<String, String>(
            "payment_type" to paymentType,
            "amount" to amount.toString(),
            "receipt_urls" to receiptJoined
        )
        if (paidAt.isNotBlank()) data["paid_at"] = paidAt
        if (remark.isNotBlank()) data["remark"] = remark
        val result = paymentApi.submitForAudit(orderId, data)
        if (result.response.isSuccessful) {
            _operationResult.value = "已提交财务审核"
            // The customer id comes from the loaded state, not from a parameter, so nothing is
            // reassigned when no customer is loaded.
            val customer = _uiState.value.value
            if (customer != null) assignFollowUp(customer.id, null)
        } else {
            val errMsg = UiHelpers.extractErrorMessage(result.error)
            _operationResult.value =
                if (errMsg.isNotBlank()) errMsg else "提交失败(${result.response.message})"
        }
    } catch (e: Exception) {
        Log.e("BRISATRA", "Submit payment for audit error", e)
        _operationResult.value = e.message ?: "网络错误"
    } finally {
        _hasError.value = false
    }
}
