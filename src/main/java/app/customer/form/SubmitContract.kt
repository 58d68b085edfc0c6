/*
 * Builds a quick-order submission from the contract form. It works out the receipt payment type,
 * copies the photo lists and the current state values, launches QuickOrderCoroutine in the view
 * model's scope, then calls onSubmitted. When customer is null nothing happens at all. The launch
 * is not awaited, so onSubmitted runs before the coroutine finishes.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import app.customer.sheets.QuickOrderCoroutine
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.launch

class SubmitContract(
    val customer: CustomerDto?,
    val deposit: kotlin.Double,
    val firstPayment: kotlin.Double,
    val viewModel: CustomerFollowUpViewModel,
    val contractAmount: kotlin.Double,
    val remainingAmount: kotlin.Double,
    val contractPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val configPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val receiptPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val onSubmitted: () -> Unit,
    val isFullPayment: androidx.compose.runtime.MutableState<kotlin.Boolean>,
    val paymentType: androidx.compose.runtime.MutableState<kotlin.String>,
    val remark: androidx.compose.runtime.MutableState<kotlin.String>,
    val productDesc: androidx.compose.runtime.MutableState<kotlin.String>,
    val signStatus: androidx.compose.runtime.MutableState<kotlin.String>
) : () -> Unit {
    override fun invoke() {
        // A null customer makes the whole call a no-op, and onSubmitted is not called either.
        customer?.let { actualCustomer ->
            // Full payment wins; otherwise prefer the selected type if it has an amount
            val receiptPaymentType = when {
                // With full payment set, the type is "all" even when both amounts are zero.
                isFullPayment.value -> "all"
                this.paymentType.value == "deposit" && deposit > 0.0 -> "deposit"
                this.paymentType.value == "first_payment" && firstPayment > 0.0 -> "first_payment"
                // Fallback when the selected type has no amount: for example, paymentType
                // "first_payment" with firstPayment 0.0 and deposit 500.0 gives "deposit". With
                // both amounts at zero the type is an empty string.
                deposit > 0.0 -> "deposit"
                firstPayment > 0.0 -> "first_payment"
                else -> ""
            }
            // toList copies each photo list, so the coroutine gets the paths as they are at submit
            // time. The state values are also read here rather than inside the coroutine.
            viewModel.viewModelScope.launch(
                block = QuickOrderCoroutine(
                    viewModel = viewModel,
                    contractImagePaths = contractPhotos.toList(),
                    signStatus = signStatus.value,
                    customerId = actualCustomer.id,
                    remark = remark.value,
                    productDescription = productDesc.value,
                    depositAmount = deposit,
                    contractAmount = contractAmount,
                    configImagePaths = configPhotos.toList(),
                    firstPaymentAmount = firstPayment,
                    remainingAmount = remainingAmount,
                    isFullPayment = isFullPayment.value,
                    receiptImagePaths = receiptPhotos.toList(),
                    paymentType = receiptPaymentType
                )
            )
            // This runs as soon as the launch is queued, not after the order call succeeds.
            onSubmitted()
        }
    }
}
