/*
 * Checks the sign-contract form in a fixed order and writes the first failing check's message to
 * errorMessage. Only when every check passes does it launch SignContractTask in the view model's
 * scope and call onSuccess. The launch is not awaited, so onSuccess runs before the task finishes,
 * and errorMessage is not cleared on success.
 */
package app.customer.form

import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.launch

class ValidateAndSubmit(
    val orderId: kotlin.Int?,
    val isAmountValid: kotlin.Boolean,
    val signAmount: kotlin.Double?,
    val receivedAmount: kotlin.Double,
    val hasDepositAndFirst: kotlin.Boolean,
    val contractPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val viewModel: CustomerFollowUpViewModel,
    val depositAmount: kotlin.Double,
    val firstPaymentAmount: kotlin.Double,
    val customer: CustomerDto?,
    val paymentReceipts: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val configPhotos: androidx.compose.runtime.snapshots.SnapshotStateList<kotlin.String>,
    val onSuccess: () -> Unit,
    val errorMessage: androidx.compose.runtime.MutableState<kotlin.String?>
) : () -> Unit {
    override fun invoke() {
        val currentOrderId = orderId
        // Only the first failure is reported; for example, a missing order id hides an invalid
        // amount.
        when {
            currentOrderId == null -> {
                errorMessage.value = "未找到订单信息"
            }

            !isAmountValid -> {
                errorMessage.value = "请填写有效的签约金额"
            }

            // This expects signAmount to be non-null once isAmountValid is true. For example,
            // signAmount 800.0 with receivedAmount 1000.0 fails, and the message shows the
            // received amount through formatMoney.
            signAmount!! < receivedAmount -> {
                errorMessage.value =
                    "签约金额不能小于已收定金 ¥${formatMoney(receivedAmount)}"
            }

            // hasDepositAndFirst comes from the caller already computed; when it is true,
            // submission stops with the deposit-plus-first-payment message.
            hasDepositAndFirst -> {
                errorMessage.value = "定金+首付不能超过签约金额"
            }

            // Contract photos are required, while receipt and config photos may be empty.
            contractPhotos.isEmpty() -> {
                errorMessage.value = "请上传合同照片"
            }

            else -> {
                // toList copies each photo list, so the task gets the paths at submit time;
                // customerId is null when there is no customer.
                viewModel.viewModelScope.launch(
                    block = SignContractTask(
                        viewModel = viewModel,
                        orderId = currentOrderId,
                        signAmount = signAmount,
                        depositAmount = depositAmount,
                        firstPaymentAmount = firstPaymentAmount,
                        customerId = customer?.id,
                        contractImagePaths = contractPhotos.toList(),
                        paymentReceiptImagePaths = paymentReceipts.toList(),
                        configImagePaths = configPhotos.toList()
                    )
                )
                onSuccess()
            }
        }
    }
}
