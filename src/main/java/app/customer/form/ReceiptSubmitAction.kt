package app.customer.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

// Submits a payment: without receipt photos it only shows a message,
// otherwise it starts the submission in the ViewModel scope; onSubmitted runs either way
class ReceiptSubmitAction(
    val paymentNumber: Int?,
    val viewModel: CustomerDetailViewModel,
    val paymentType: String,
    val amountValue: Double,
    val receiptState: SnapshotStateList<String>,
    val onSubmitted: Function0<Unit>,
    val remarkState: MutableState<String>,
    val paidAtState: MutableState<String>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        // A null paymentNumber makes the whole call do nothing, and onSubmitted is not run.
        paymentNumber?.let { intValue ->
            val remark = remarkState.value
            val paidAt = paidAtState.value
            // Current list of receipt photo URLs
            val receiptUrls = receiptState.toList()

            // Without receipt photos only a message is shown
            if (receiptUrls.isEmpty()) {
                viewModel.mutableMessage.value = "请先上传收款凭证照片"
            } else {
                // The task gets the copied list, so edits to receiptState after launch do not
                // reach it.
                viewModel.viewModelScope.launch(block = SubmitPaymentAuditTask(viewModel, receiptUrls, paymentType, amountValue, paidAt, remark, intValue, null))
            }
            // This runs right after launch without waiting for the task, and also after the
            // missing-photo message.
            onSubmitted()
        }
    }
}
