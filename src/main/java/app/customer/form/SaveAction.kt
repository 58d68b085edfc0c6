/*
 * Click handler for saving payment figures. When a customer id exists, it snapshots the paid flag
 * and the notes, launches RecordPaymentsCoroutine in the view model's scope and calls onDone; with
 * a null id it does nothing.
 */
package app.customer.form

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.customer.form.RecordPaymentsCoroutine
import kotlinx.coroutines.launch

/**
 * 保存回调：客户 id 不为空时在 viewModelScope 中启动记录协程，然后调用 onDone。
 */
internal class SaveAction(
    private val customerId: Int?,
    private val viewModel: CustomerFollowUpViewModel,
    private val amountStr: Double,
    private val discountStr: Double,
    private val commissionStr: Double,
    private val commissionRateStr: Double,
    private val onDone: () -> Unit,
    private val defaultPaidState: MutableState<Boolean>,
    private val notesState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        val id = customerId
        if (id != null) {
            // Reading the states here freezes their values at click time, so later edits do not
            // reach the launched coroutine.
            val isDefaultPaid = defaultPaidState.value
            val notes = notesState.value
            val safeId = id
            viewModel.viewModelScope.launch {
                RecordPaymentsCoroutine(
                    viewModel = viewModel,
                    amount = amountStr,
                    discount = discountStr,
                    commission = commissionStr,
                    commissionRate = commissionRateStr,
                    isDefaultPaid = isDefaultPaid,
                    recordNotes = notes,
                    customerId = safeId
                ).run()
            }
            // This is called as soon as launch returns, not after recording finishes, so onDone
            // runs before the payment is saved and runs even if saving fails.
            onDone()
        }
    }
}
