/*
 * Acts as a click handler: when invoked it reads the call's info and the three form states, fills
 * in a default note if the content is blank, starts SaveCallFollowUpJob in the view model's scope,
 * then calls onDone at once, so the caller moves on before the save has finished.
 */
package app.customer.form

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.callrecord.CallInfo
import app.ui.callanalysis.DetailScreen
import app.ui.callanalysis.formatDuration
import kotlinx.coroutines.launch

class CallNoteBuilder(
    private val customer: CallInfo?,
    private val viewModel: CustomerDetailViewModel,
    private val context: Context,
    private val callIndex: Int,
    private val onDone: () -> Unit,
    private val contentState: MutableState<String>,
    private val intentLevelState: MutableState<String>,
    private val nextDateState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        val phoneNumber = customer?.phoneNumber ?: ""
        val callDuration = customer?.duration ?: 0L
        val recordingFile = customer?.recordingFile
        // Without a customer the job receives -1 as the follow-up id.
        val followUpId = customer?.followUpId ?: -1
        // Whitespace-only content counts as blank; the default note adds the phone number in
        // parentheses only when one exists, followed by the formatted call duration.
        val callContent = contentState.value.ifBlank {
            "电话沟通" +
                (if (phoneNumber.isNotBlank()) " ($phoneNumber)" else "") +
                "，通话" +
                DetailScreen.formatDuration(callDuration)
        }
        val callIntentLevel = intentLevelState.value
        val nextDate = nextDateState.value
        viewModel.viewModelScope.launch {
            SaveCallFollowUpJob(
                viewModel, followUpId, callContent, callDuration, callIntentLevel,
                phoneNumber, nextDate, callIndex, recordingFile, context,
            ).saveCallNote()
        }
        onDone()
    }
}
