/*
 * Saves payment amounts and flags through paymentApi.recordPayments, sending each amount in its
 * toString form and the remark only when non-blank. The view model's mutableHasError is true while
 * the call runs and false afterwards. mutableKeyword receives the success, error-response or
 * exception message.
 */
package app.customer.form

import android.util.Log
import app.ui.callanalysis.UiHelpers
import kotlinx.coroutines.CoroutineScope

/**
 * 保存订单款项信息，成功后刷新当前客户的跟进数据
 */
class RecordPaymentsCoroutine(
    private val viewModel: CustomerFollowUpViewModel,
    private val contractAmount: Double,
    private val depositAmount: Double,
    private val firstPaymentAmount: Double,
    private val finalPaymentAmount: Double,
    private val allCollected: Boolean,
    private val remark: String,
    private val customerId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.mutableHasError.value = true
        try {
            val paymentData = mutableMapOf(
                "contract_amount" to contractAmount.toString(),
                "deposit_amount" to depositAmount.toString(),
                "first_payment_amount" to firstPaymentAmount.toString(),
                "final_payment_amount" to finalPaymentAmount.toString(),
                "payment_all_collected" to allCollected.toString()
            )
            if (remark.isNotBlank()) paymentData["remark"] = remark
            val result = viewModel.paymentApi.recordPayments(customerId, paymentData)
            if (!(result.isSuccessful)) {
                val errMsg = UiHelpers.extractErrorMessage(result.errorBody())
                // Without an extracted message the status code is shown, e.g. 保存失败(404).
                viewModel.mutableKeyword.value = if (errMsg.isBlank())
                    "保存失败(" + result.code() + ")"
                else
                    errMsg
            } else {
                viewModel.mutableKeyword.value = "款项信息已保存"
                // The follow-up call uses the id of the customer currently held in mutableUiState,
                // not the customerId argument, and is skipped when no customer is loaded.
                val customer = viewModel.mutableUiState.value.data
                if (customer != null) {
                    viewModel.assignFollowUp(customer.id, null)
                }
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Record payments error", e)
            // Exceptions are logged and their message shown, or 网络错误 when there is none.
            viewModel.mutableKeyword.value = e.message ?: "网络错误"
        } finally {
            viewModel.mutableHasError.value = false
        }
    }
}
