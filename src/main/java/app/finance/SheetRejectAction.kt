package app.finance

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.nav.NavigationController
import com.brisatra.app.data.remote.api.SheetAuditDto
import kotlinx.coroutines.launch

// AuditActionLambda's case 0 (the sheet audit's 驳回退回), moved out of the R8 merge, which stays out for its other cases.
@Suppress("UNCHECKED_CAST")
internal fun rejectSheet(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?) {
                // Closes the reject dialog and sends the reject action with the trimmed reason.
                (third as MutableState<Boolean>).value = false
                val sheetId = (second as SheetAuditDto).task_id
                // Trimmed so a whitespace-only reason becomes empty. AuditSubmitContinuation then
                // leaves "reason" out of the request body.
                val reason = (fourth as MutableState<String>).value.trim()
                val onDone = AuditResultHandler(fifth as Context, sixth as NavigationController, 5)
                val viewModel = first as AuditViewModel
                // Runs in viewModelScope, so the request outlives the dialog and is cancelled only
                // when the view model is cleared.
                viewModel.viewModelScope.launch(
                    block = AuditSubmitContinuation(viewModel, false, reason, sheetId, onDone),
                )
}

/** The audit results' callback under the name the sheet's reject gives it: LoginPromptContent's kinds 0-5 ([showAuditResult]). */
class AuditResultHandler(private val context: Context, private val navController: NavigationController, private val kind: Int) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, message: String) = showAuditResult(context, navController, ok, message)
}
