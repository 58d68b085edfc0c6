/*
 * Validates the order form and, when a customer is selected and the deposit rules pass, launches
 * SubmitOrderJob in the view model's scope. Each failed check instead writes an error message into
 * uiState and submits nothing. Amounts are parsed from text states, product details come from
 * buildConfigJson, and the photo lists are copied from snapshot lists.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class SubmitOrderAction(val viewModel: OrderDraftViewModel, val customerState: SnapshotStateList<String>, val paymentTypeState: SnapshotStateList<String>, val signStatusState: MutableState<String>, val depositState: MutableState<String>, val bindingState: MutableState<String>, val stockState: MutableState<String>, val signatureSvgState: SnapshotStateList<String>, val promoMenuPhotosState: State<String>, val comboMenuPhotosState: MutableState<String>, val standardMenuPhotosState: MutableState<String>, val priceStateJsonState: MutableState<String>, val unitPriceState: MutableState<String>, val remarkState: MutableState<String>, val discountState: MutableState<String>, val contextState: MutableState<String>, val depositPaymentState: MutableState<String>, val stockInput: MutableState<String>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // Blank or non-numeric text parses to 0.0 for both the amount and the deposit: "" gives
        // 0.0, and "300" gives 300.0.
        val parsedAmount = (signStatusState.value as String).toDoubleOrNull()
        val amount = parsedAmount ?: 0.0
        val parsedDeposit = (depositState.value as String).toDoubleOrNull()
        val depositAmount = parsedDeposit ?: 0.0
        val remark = bindingState.value as String
        val paymentType = stockState.value as String
        val productDetails = buildConfigJson(signatureSvgState, promoMenuPhotosState as MutableState<String>, comboMenuPhotosState, standardMenuPhotosState, priceStateJsonState, unitPriceState, remarkState, discountState, contextState, depositPaymentState)
        // toList copies the snapshot contents at click time, so edits made after the click do not
        // change what the job receives.
        val contractPhotos = customerState.toList()
        val signStatus = stockInput.value as String
        val receiptUrls = customerState.toList()
        val configPhotos = paymentTypeState.toList()
        val selectedCustomer = (viewModel.uiState.value as OrderCreateState).selectedCustomer
        // With no customer selected, control falls through to the error at the end.
        if (selectedCustomer != null) {
            // 仅付定金时须填写有效定金并上传收据照片
            if (signStatus == "deposit_only") {
                // The deposit check runs first, so with a zero deposit and no receipts only the
                // deposit error is shown.
                if (depositAmount <= 0.0) {
                    // copy keeps the rest of the form state and replaces only error.
                    viewModel.uiState.value = (viewModel.uiState.value as OrderCreateState).copy(error = "请填写有效的定金金额")
                    return
                } else if (receiptUrls.isEmpty()) {
                    viewModel.uiState.value = (viewModel.uiState.value as OrderCreateState).copy(error = "请上传定金收据照片")
                    return
                }
            }
            // Any signStatus other than deposit_only skips the deposit checks.
            viewModel.viewModelScope.launch(block = SubmitOrderJob(viewModel, selectedCustomer, amount, paymentType, productDetails, remark, signStatus, depositAmount, receiptUrls, contractPhotos, configPhotos))
            return
        }
        viewModel.uiState.value = (viewModel.uiState.value as OrderCreateState).copy(error = "请选择客户")
    }
}
