/*
 * Zero-argument handler whose kind picks one of four actions; subject and payload are cast to the
 * types that action needs, so a mismatched kind throws ClassCastException.
 */
package app.order.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.aftersale.ui.PickedMaterial
import app.customer.form.CustomerFollowUpViewModel
import app.customer.form.DeleteCustomerCoroutine
import app.customer.form.ReturnToPublicSeaCoroutine
import com.brisatra.app.data.remote.api.PendingSalesConfirmDto
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

// kind 决定 subject 与 payload 的含义及执行的操作
class PendingTaskAction(val subject: Any?, val payload: Any?, val index: Int, val kind: Int) : Lambda<Unit>(0), () -> Unit {
    /**
     * Swaps index and payload into the primary constructor's order.
     */
    constructor(viewModel: CustomerFollowUpViewModel, index: Int, payload: Any?, kind: Int) : this(viewModel, payload, index, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                val taskId = (payload as PendingSalesConfirmDto).task_id
                val viewModel = subject as OrderViewModel
                viewModel.viewModelScope.launch(block = CustomerViewModel(viewModel, taskId, index))
            }
            1 -> {
                // Lowers qty by 1 but never below 0.5: 3.0 becomes 2.0, and 1.2 becomes 0.5.
                val qty = ((subject as PickedMaterial).qty - 1).coerceAtLeast(0.5)
                val stateHolder = payload as MutableState<List<PickedMaterial>>
                // Builds a new list so the state receives a new value; only the item at index
                // changes, and an out-of-range index leaves every item as it was.
                stateHolder.value = stateHolder.value.mapIndexed { i, material ->
                    if (i == index) material.copy(qty = qty) else material
                }
            }
            2 -> {
                (payload as MutableState<Boolean>).value = false
                val viewModel = subject as CustomerFollowUpViewModel
                viewModel.viewModelScope.launch(block = DeleteCustomerCoroutine(viewModel, index))
            }
            else -> {
                val viewModel = subject as CustomerFollowUpViewModel
                // launch returns at once, so the payload callback runs without waiting for the
                // coroutine.
                viewModel.viewModelScope.launch(block = ReturnToPublicSeaCoroutine(viewModel, index))
                (payload as () -> Unit)()
            }
        }
    }
}
