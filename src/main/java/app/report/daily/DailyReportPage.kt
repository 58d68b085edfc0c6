// The parts of the daily report page (route "daily-report", ReportUiHelpers.ReportDetailScreen) that ReportUiHelpers calls (area A).
// Its ViewModel is the tree's DailyReportViewModel3: today's report from GET daily-reports/my/today, submitted by PUT daily-reports/my.
package app.report.daily

import app.dailyreport.DailyReportComposables
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.dailyreport.DailyReportActionReference
import app.dailyreport.DailyReportViewModel3
import app.dailyreport.DailyReportWriteUi
import app.dailyreport.loadDailyReport
import app.report.ui.CommentList
import app.report.ui.CountStepperRow
import com.brisatra.app.data.remote.api.DailyReportMetrics
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Another name for DailyReportViewModel3, so code that names this page's view model reaches that
 * class directly.
 */
typealias DailyReportDetailViewModel = DailyReportViewModel3

/**
 * This is the same MutableStateFlow as `state`, not a copy, so a write through either name is seen
 * by both.
 */
val DailyReportViewModel3.uiState: MutableStateFlow<DailyReportWriteUi> get() = state

/**
 * Starts loadDailyReport in viewModelScope and returns at once without waiting for it. The load is
 * cancelled if the ViewModel is cleared first.
 */
fun DailyReportViewModel3.loadReport() {
    viewModelScope.launch { loadDailyReport() }
}

/**
 * Clears only `error` and leaves saveSuccess as it is, so toastMessage keeps its text after this
 * call.
 */
fun DailyReportViewModel3.clearMessages() {
    state.value = state.value.copy(error = null)
}

val DailyReportWriteUi.reportDate: String get() = date
val DailyReportWriteUi.errorMessage: String? get() = error
/**
 * Derived from saveSuccess alone: true gives the fixed submitted text, false gives null.
 */
val DailyReportWriteUi.toastMessage: String? get() = if (saveSuccess) "日报已提交" else null

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReportDetailTopBar(navController: NavHostController, dateTitle: String) {
    // The title stacks the page heading over the date in small, muted text. Back pops this page
    // off the stack, and the history action pushes "daily-report-history" on top of it.
    TopAppBar(
        title = {
            Column {
                DailyReportComposables.todayReportTitle()
                Text(dateTitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        },
        navigationIcon = {
            IconButton(onClick = { navController.popBackStack() }) {
                DailyReportComposables.backButton()
            }
        },
        actions = {
            IconButton(onClick = { navController.navigate("daily-report-history") }) {
                DailyReportComposables.historyButton()
            }
        }
    )
}

/** The seven counts (pre-filled ones marked), the feedback and plan, the submit button and the comments. */
@Composable
fun ReportDetailContent(padding: PaddingValues, uiState: State<DailyReportWriteUi>, viewModel: DailyReportViewModel3) {
    // Reading State.value during composition subscribes this body, so every new state from the
    // view model recomposes the form.
    val state = uiState.value
    // While loading, only a centred spinner inside the scaffold padding is drawn. The return skips
    // the whole form.
    if (state.loading) {
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The report's status: the first commit's row (SectionContentLambda kind 2).
        app.ui.sales.dailyReportStatusRow(uiState, currentComposer, 0)
        // One stepper per entry of DailyReportMetrics.labels, in that order. A key that is missing
        // from values shows 0. A key found in prefilledKeys is marked as pre-filled.
        for ((key, label) in DailyReportMetrics.labels) {
            CountStepperRow(label, state.values[key] ?: 0, key in state.prefilledKeys) { count ->
                // A count the user sets is no longer a pre-filled one.
                viewModel.state.value = viewModel.state.value.let {
                    // For example, values {calls=3} with prefilledKeys {calls}: setting 4 gives
                    // values {calls=4} and an empty prefilledKeys. The map `+` replaces the old
                    // count for that key.
                    it.copy(values = it.values + (key to count), prefilledKeys = it.prefilledKeys - key)
                }
            }
        }
        // Each keystroke copies the latest state with only `feedback` changed. The plan field
        // below does the same for tomorrowPlan.
        OutlinedTextField(
            value = state.feedback,
            onValueChange = { text -> viewModel.state.value = viewModel.state.value.copy(feedback = text) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            label = { DailyReportComposables.feedbackText() },
            placeholder = { DailyReportComposables.inviteHintText() }
        )
        OutlinedTextField(
            value = state.tomorrowPlan,
            onValueChange = { text -> viewModel.state.value = viewModel.state.value.copy(tomorrowPlan = text) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            label = { DailyReportComposables.planText() },
            placeholder = { DailyReportComposables.timeHintText() }
        )
        // Disabled while `saving` is true, so the button can't be tapped again during a save.
        Button(
            onClick = DailyReportActionReference(0, viewModel),
            enabled = !state.saving,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
        ) {
            // Saving wins over submitted. For saving=false and submitted=true the label is the
            // update text, and for both false it is the submit text.
            Text(if (state.saving) "提交中…" else if (state.submitted) "更新日报" else "提交日报")
        }
        // The comment box is drawn only when there are comments. Deleting is turned off and its
        // handler does nothing.
        if (state.comments.isNotEmpty()) {
            Box(Modifier.padding(16.dp)) {
                CommentList(state.comments, canDelete = false, onDelete = {})
            }
        }
    }
}

/** The "预填" tag of a count that was filled in from the day's records: the first commit's placeholderText. */
@Composable
fun StepperBadgeLabel() = DailyReportComposables.placeholderText()
