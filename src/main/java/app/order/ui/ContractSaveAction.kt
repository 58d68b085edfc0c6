/*
 * Validates a contract-signing submission from a dialog and passes it to
 * OrderViewModel.assignFollowUp. Instances are called as a four-argument function: invoke hides
 * the dialog, copies the current contract photo keys, and then either writes a validation message
 * into viewModel.formState or launches the save in viewModelScope together with index.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ContractSaveAction(
    private val viewModel: OrderViewModel,
    private val index: Int,
    private val contractState: SnapshotStateList<String>,
    private val showDialog: MutableState<Boolean>,
) : (Double, Double?, Double?, List<String>) -> Unit {

    override fun invoke(amount: Double, firstPayment: Double?, finalPayment: Double?, receipts: List<String>) {
        val capturedAmount = amount
        val capturedFirst = firstPayment
        val capturedFinal = finalPayment
        val capturedReceipts = receipts
        showDialog.value = false
        // The dialog is hidden before validation runs, so a rejected input shows up only through
        // formState. toList copies the keys, so later edits to contractState do not reach the
        // launched coroutine.
        val contractImageKeys = contractState.toList()

        if (contractImageKeys.isEmpty()) {
            viewModel.formState.value = "请上传合同照片"
        } else if (capturedAmount <= 0) {
            viewModel.formState.value = "请填写有效的签约金额"
        } else {
            viewModel.viewModelScope.launch {
                viewModel.assignFollowUp(contractImageKeys, capturedAmount, capturedFirst, capturedFinal, capturedReceipts, index)
            }
        }
    }
}
