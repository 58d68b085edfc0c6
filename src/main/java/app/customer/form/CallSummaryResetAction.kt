/*
 * Closes a customer-detail dialog and flushes a pending call record. If a call record is waiting,
 * it starts an asynchronous reload of that customer's detail in the view model's scope, queues an
 * upload of its recording with the follow-up id, and then clears the pending record. Kind 0 does
 * this only when the open action is CALL_SUMMARY, and any other kind does it whatever action is
 * open. Both paths leave the action state at NONE.
 */
package app.customer.form

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.callrecord.CallInfo
import kotlinx.coroutines.launch

class CallSummaryResetAction(
    private val kind: Int,
    private val state: MutableState<DetailAction?>,
    private val otherState: MutableState<CallInfo?>,
    private val viewModel: CustomerFollowUpViewModel,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        when (this.kind) {
            0 -> {
                // For kind 0 with a different open action, the pending record is left untouched
                // and only the action is reset.
                if (this.state.value == DetailAction.CALL_SUMMARY) {
                    val pending = this.otherState.value
                    if (pending != null) {
                        val id = pending.customerId
                        this.viewModel.viewModelScope.launch {
                            viewModel.reloadDetail(id)
                        }
                        CustomerFollowUpViewModel.enqueueRecordingUpload(
                            this.context,
                            id,
                            pending.recordingFile,
                            pending.followUpId
                        )
                    }
                    this.otherState.value = null
                }
                this.state.value = DetailAction.NONE
            }
            else -> {
                val pending = this.otherState.value
                if (pending != null) {
                    val id = pending.customerId
                    this.viewModel.viewModelScope.launch {
                        viewModel.reloadDetail(id)
                    }
                    CustomerFollowUpViewModel.enqueueRecordingUpload(
                        this.context,
                        id,
                        pending.recordingFile,
                        pending.followUpId
                    )
                }
                this.otherState.value = null
                this.state.value = DetailAction.NONE
            }
        }
    }
}
