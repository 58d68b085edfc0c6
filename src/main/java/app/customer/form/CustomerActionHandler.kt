/*
 * Runs one of three customer actions chosen by kind. Kind 0 requests the customer detail directly,
 * kind 1 launches AbandonCustomerLambda in the view model's scope, and any other kind calls the
 * recover API there. Results reach the UI only through view-model state: mutableKeyword carries a
 * message, and mutableIsLoading is set true after a successful recovery.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import app.ui.callanalysis.UiHelpers
import kotlinx.coroutines.launch

internal class CustomerActionHandler(
    private val kind: Int,
    private val viewModel: CustomerFollowUpViewModel,
    private val customerId: Int,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> this.viewModel.loadCustomerDetail(this.customerId)
            1 -> this.viewModel.viewModelScope.launch {
                AbandonCustomerLambda(this@CustomerActionHandler.viewModel, this@CustomerActionHandler.customerId)()
            }
            else -> this.viewModel.viewModelScope.launch {
                try {
                    val response = this@CustomerActionHandler.viewModel.customerApi.recoverCustomer(this@CustomerActionHandler.customerId)
                    if (response.isSuccessful) {
                        // The server's message is used when it is non-blank; otherwise a fixed
                        // success text is shown.
                        this@CustomerActionHandler.viewModel.mutableKeyword.value =
                            response.body()?.let { it.message }?.takeIf { it.isNotBlank() } ?: "已从废弃库恢复"
                        this@CustomerActionHandler.viewModel.mutableIsLoading.value = true
                    } else {
                        // A blank parsed error falls back to text that includes the HTTP code, so
                        // a 500 response gives the fallback ending in (500).
                        this@CustomerActionHandler.viewModel.mutableKeyword.value =
                            UiHelpers.extractErrorMessage(response.errorBody()).takeIf { it.isNotBlank() }
                                ?: "恢复失败(${response.code()})"
                    }
                } catch (e: Exception) {
                    this@CustomerActionHandler.viewModel.mutableKeyword.value = e.message ?: "网络错误"
                }
            }
        }
    }
}
