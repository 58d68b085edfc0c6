package app.dashboard2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.finance.ApproveRecordContinuation
import app.finance.AuditSubmitContinuation
import app.finance.AuditViewModel
import app.finance.FinancePaymentAuditViewModel
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.AuditPaymentDto
import com.brisatra.app.data.remote.api.SheetAuditDto
import kotlinx.coroutines.launch
// LoginPromptContent (out) is, in its kinds 0-5, the audit results' toast callback that AuditResultHandler hands on to.
import app.finance.AuditResultHandler as LoginPromptContent

/** MultiActionFunction0's variant 2 (the payment audit's 确认通过), moved here so that it builds while the merge's other variants wait (README). */
@Suppress("UNCHECKED_CAST")
internal fun approvePayment(receiver: Any?, argument: Any?, first: Any?, second: Any?, third: Any?) {
                (first as MutableState<Boolean>).value = false
                val id = (argument as AuditPaymentDto).id
                val onDone = LoginPromptContent(second as Context, third as NavigationController, 1)
                val viewModel = receiver as FinancePaymentAuditViewModel
                viewModel.viewModelScope.launch(block = ApproveRecordContinuation(viewModel, id, onDone))
}

/** MultiActionFunction0's variant 3 (the sheet audit's 确认通过), moved here likewise. */
@Suppress("UNCHECKED_CAST")
internal fun approveSheet(receiver: Any?, argument: Any?, first: Any?, second: Any?, third: Any?) {
                (first as MutableState<Boolean>).value = false
                val taskId = (argument as SheetAuditDto).task_id
                val onDone = LoginPromptContent(second as Context, third as NavigationController, 4)
                val viewModel = receiver as AuditViewModel
                viewModel.viewModelScope.launch(block = AuditSubmitContinuation(viewModel, true, null, taskId, onDone))
}
