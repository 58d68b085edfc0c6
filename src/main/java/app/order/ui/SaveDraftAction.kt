/*
 * Reads the form states, parses the amount, assembles the config JSON and launches
 * SaveDraftCoroutine in the view model's scope, then shows a toast.
 */
package app.order.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class SaveDraftAction(val viewModel: OrderDraftViewModel, val contextState: Context, val customerNameState: MutableState<String>, val priceState: MutableState<String>, val depositState: SnapshotStateList<String>, val paymentTypeState: State<String>, val signStatusState: MutableState<String>, val contractPhotosState: MutableState<String>, val receiptPhotosState: MutableState<String>, val configPhotosState: MutableState<String>, val productDetailState: MutableState<String>, val quantityState: MutableState<String>, val discountState: MutableState<String>, val signatureState: MutableState<String>, val remarkFieldState: MutableState<String>) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // The text held in customerNameState is used as the amount: "12.5" gives 12.5, while blank
        // or non-numeric text gives 0.0.
        val parsedAmount = (customerNameState.value as String).toDoubleOrNull()
        val amount = parsedAmount ?: 0.0
        val paymentType = priceState.value as String
        // paymentTypeState must be a MutableState at runtime, or this cast throws.
        val configJson = buildConfigJson(depositState, paymentTypeState as MutableState<String>, signStatusState, contractPhotosState, receiptPhotosState, configPhotosState, productDetailState, quantityState, discountState, signatureState)
        val remark = remarkFieldState.value as String
        val coroutineScope = viewModel.viewModelScope
        // There is no null check here, so a missing customer is passed on as null.
        val selectedCustomer = (viewModel.uiState.value as OrderCreateState).selectedCustomer
        coroutineScope.launch(block = SaveDraftCoroutine(viewModel, selectedCustomer, amount, paymentType, configJson, remark))
        // Shown as soon as launch returns, so it appears whether or not the save later succeeds.
        Toast.makeText(contextState, "草稿已保存", Toast.LENGTH_SHORT).show()
    }
}
