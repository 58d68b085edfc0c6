package app.ai.analysis

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.AiCallAnalysisDetail
import com.brisatra.app.data.remote.api.AiCallRow
import com.brisatra.app.data.remote.api.GroupReportDetail
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The hub's effect on (message, error): shows the one that is set in the snackbar once, then clears both (clearing first would restart the effect and cancel the snackbar). */
class CopyShareLinkAction(
    private val snackbar: SnackbarHostState,
    private val viewModel: AiAnalysisViewModel,
    private val state: State<AiAnalysisUiState>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val text = state.value.message ?: state.value.reportInfo ?: state.value.error ?: return Unit
        scope.launch {
            snackbar.showSnackbar(text)
            viewModel.mutableState.update { it.copy(message = null, reportInfo = null, error = null) }
        }
        return Unit
    }
}

/** The hub's effect on the share link: copies a new link to the clipboard, says so in the snackbar and clears it. */
class AnalysisMessageEffect(
    private val clipboard: ClipboardManager,
    private val scope: CoroutineScope,
    private val viewModel: AiAnalysisViewModel,
    private val state: State<AiAnalysisUiState>,
    private val snackbar: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    override fun invoke(effectScope: CoroutineScope, completion: Continuation<Unit>): Any? {
        val url = state.value.shareUrl ?: return Unit
        clipboard.setText(AnnotatedString(url))
        viewModel.mutableState.update { it.copy(shareUrl = null) }
        scope.launch { snackbar.showSnackbar("分享链接已复制") }
        return Unit
    }
}

/**
 * The hub's view-model actions by [kind]: 0, 1 and 2 close the call analysis, group report and sales report details;
 * 3 sends this page's calls that have no analysis yet to be analysed; 4 reloads the sales' own analyses.
 */
class ViewModelAction(private val viewModel: AiAnalysisViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> viewModel.mutableState.update { it.copy(callDetail = null) }
            1 -> viewModel.mutableState.update { it.copy(groupDetail = null) }
            2 -> viewModel.mutableState.update { it.copy(reportDetail = null) }
            3 -> {
                val pending = viewModel.state.value.calls.filter { it.analysis_id == null }.map { it.id }
                if (pending.isNotEmpty()) viewModel.viewModelScope.launch { viewModel.analyzeContinuation(pending) }
            }
            else -> viewModel.viewModelScope.launch { LoadMyAnalysesAction(viewModel)() }
        }
    }
}

/** A detail's share action: kind 2 shares the call analysis [detail], kind 3 the group report; the link lands in shareUrl. */
class ShareDetailAction(private val viewModel: AiAnalysisViewModel, private val kind: Int, private val detail: Any) : Function0<Unit> {
    override fun invoke() {
        viewModel.viewModelScope.launch {
            if (kind == 2) {
                val id = (detail as AiCallAnalysisDetail).id
                CreateShareLink({ ShareCallAnalysis(viewModel, id)() }, viewModel, "call-analysis")()
            } else {
                val id = (detail as GroupReportDetail).id
                CreateShareLink({ ShareGroupReport(viewModel, id)() }, viewModel, "group-report")()
            }
        }
    }
}

/** A call row's tap: opens the analysis of [item] (rows are enabled only when it is done). */
class CallRowAction(private val item: AiCallRow, private val viewModel: AiAnalysisViewModel) : Function0<Unit> {
    override fun invoke() {
        item.analysis_id?.let { viewModel.loadDetail(it) }
    }
}

/** The sales-report sheet's toggle on [showDialog]: kind 12 opens it, kind 13 closes it. */
class DialogToggleAction(private val showDialog: MutableState<*>, private val kind: Int) : Function0<Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (showDialog as MutableState<Boolean>).value = kind == 12
    }
}
