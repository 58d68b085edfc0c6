/*
 * Validates an order edit from a dialog and passes it to OrderViewModel.updateOrder. Instances are
 * called as a four-argument function: invoke hides the dialog and copies both the contract and
 * config photo keys. It then rejects an empty contract list or a non-positive amount through
 * viewModel.formState, or else launches the update in viewModelScope with index.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SaveRemarkAction(
    private val viewModel: OrderViewModel,
    private val index: Int,
    private val contractState: SnapshotStateList<String>,
    private val configState: SnapshotStateList<String>,
    private val showDialog: MutableState<Boolean>,
) : (Double, Double?, Double?, String) -> Unit {

    override fun invoke(amount: Double, finalPayment: Double?, totalReceipt: Double?, remark: String) {
        val capturedAmount = amount
        val capturedFinalPayment = finalPayment
        val capturedTotalReceipt = totalReceipt
        val capturedRemark = remark
        showDialog.value = false
        // The config photos may be empty, since only the contract photos and the amount are
        // checked. An amount of exactly 0 is rejected.
        val contractImageKeys = contractState.toList()
        val configImageKeys = configState.toList()

        if (contractImageKeys.isEmpty()) {
            viewModel.formState.value = "请至少保留/上传 1 张合同照片"
        } else if (capturedAmount <= 0) {
            viewModel.formState.value = "请填写有效的签约金额"
        } else {
            viewModel.viewModelScope.launch {
                viewModel.updateOrder(capturedAmount, contractImageKeys, configImageKeys, capturedFinalPayment, capturedTotalReceipt, capturedRemark, index)
            }
        }
    }
}
