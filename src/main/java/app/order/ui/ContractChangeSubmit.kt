package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * AfterSaleFormLambda's mode 0, moved unchanged to a file of its own (the merge stays out for its mode 1, pom.xml): the
 * 合同变更 dialog's submit (reason, amount, remark) as ChangeFormContent hands it on. holder is the order view model,
 * payload the contract photo list, ticketId the order and flagState the dialog's visibility.
 */
internal fun contractChangeSubmit(holder: Any, payload: Any, ticketId: Int, flagState: MutableState<Boolean>, p1: Any?, p2: Any?, p3: Any?) {
                val reason = p1 as String
                val newAmount = (p2 as Number).toDouble()
                val remark = p3 as String?
                flagState.value = false
                // The photos are copied into a plain list so that the checks and the submit
                // coroutine see the photos present at the moment of the call.
                val photos = (payload as SnapshotStateList<*>).toList()
                val viewModel = holder as OrderViewModel
                // Only the first failing check sets its message. An amount of 0 is rejected even
                // when a reason is given, and the dialog is already closed either way.
                if (reason.isBlank()) {
                    viewModel.formState.value = "请填写变更原因"
                } else if (newAmount <= 0.0) {
                    viewModel.formState.value = "请填写有效的变更后签约金额"
                } else if (photos.isEmpty()) {
                    viewModel.formState.value = "请上传变更后的新合同照片"
                } else {
                    viewModel.viewModelScope.launch {
                        viewModel.submitChange(photos, reason, newAmount, remark, ticketId)
                    }
                }
}
