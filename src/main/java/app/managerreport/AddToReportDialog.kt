package app.managerreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * 加入主管日报 on a follow-up's call recording: a manager adds it to today's report with the problem and
 * its solution (ManagerReportViewModel3). No file holds this dialog or its entry; it is written from its
 * pieces: the entry's label ADD_TO_REPORT_BUTTON, the title and field labels of ManagerReportContent2,
 * the categories of categoryColors, the buttons ADD_BUTTON and CANCEL_BUTTON, the dismiss of
 * ActionCallback kind 3, and the effects StartOnceCoroutine, DraftAddedNoticeCoroutine, ErrorMessageCoroutine.
 * The entry shows once today's report is loaded, while it is not submitted and the recording is not in it.
 */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun AddToReportEntry(followUpId: Int) {
    val viewModel = hiltViewModel<ManagerReportViewModel3>()
    val state = viewModel.uiState.collectAsState()
    val snackbar = remember { SnackbarHostState() }
    val open = remember { mutableStateOf(false) }
    LaunchedEffect(Unit, block = StartOnceCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(state.value.success, block = DraftAddedNoticeCoroutine(snackbar, viewModel, state, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(state.value.error, block = ErrorMessageCoroutine(state, snackbar, null) as suspend CoroutineScope.() -> Unit)
    val ui = state.value
    val added = followUpId in ui.draftFollowUpIds
    Column {
        if (ui.loaded && !ui.submitted && !added) {
            TextButton(onClick = { open.value = true }) { ReportDialogButtonContent.ADD_TO_REPORT_BUTTON(this) }
        }
        SnackbarHost(snackbar)
    }
    if (open.value && !added) AddToReportDialog(viewModel, followUpId, state, open)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AddToReportDialog(viewModel: ManagerReportViewModel3, followUpId: Int, state: State<AddToReportUiState>, open: MutableState<Boolean>) {
    val chosen = remember { mutableStateOf(emptyList<String>()) }
    val custom = remember { mutableStateOf("") }
    val problem = remember { mutableStateOf("") }
    val solution = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { closeUnlessSaving(state, open) },
        title = ManagerReportContent2.joinReportTitle,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    categoryColors.keys.forEach { category ->
                        FilterChip(
                            selected = category in chosen.value,
                            onClick = { chosen.value = if (category in chosen.value) chosen.value - category else chosen.value + category },
                            label = { Text(category) },
                        )
                    }
                }
                OutlinedTextField(custom.value, { custom.value = it }, Modifier.fillMaxWidth(), placeholder = ManagerReportContent2.customCategory, singleLine = true)
                OutlinedTextField(problem.value, { problem.value = it }, Modifier.fillMaxWidth(), label = ManagerReportContent2.problemPoint)
                OutlinedTextField(solution.value, { solution.value = it }, Modifier.fillMaxWidth(), label = ManagerReportContent2.solutionHint)
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    val categories = chosen.value + listOfNotNull(custom.value.trim().takeIf { it.isNotEmpty() })
                    viewModel.addRecording(followUpId, categories, problem.value, solution.value, null)
                },
                enabled = !state.value.saving && problem.value.isNotBlank(),
            ) { ReportDialogButtonContent.ADD_BUTTON(this) }
        },
        dismissButton = { TextButton(onClick = { closeUnlessSaving(state, open) }) { ReportDialogButtonContent.CANCEL_BUTTON(this) } },
    )
}

/** ActionCallback kind 3 (app/finance/ActionCallback.kt, out), moved unchanged: the add-to-report dialog's dismiss. */
@Suppress("UNCHECKED_CAST")
internal fun closeUnlessSaving(receiver: Any?, argument: Any?) {
    val state = receiver as State<AddToReportUiState>
    // Only close the dialog when no save is in progress, so it cannot be dismissed in
    // the middle of a save.
    if (!state.value.saving) {
        (argument as MutableState<Boolean>).value = false
    }
}
