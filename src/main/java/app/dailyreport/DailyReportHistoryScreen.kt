/*
 * Builds the report history screen and small report pieces reused elsewhere.
 * DailyReportHistoryScreen collects the view model's uiState, shows its errors in a snackbar, and
 * hands the padding, state and view model to renderDailyReportHistory for the body. MetricsText,
 * ReportDetailBody, LoadingBox and EmptyText are also called by the history list and the team
 * report's cards and sheets.
 */
package app.dailyreport

import app.dailyreport.DailyReportComposables
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.report.ui.CommentList
import app.ui.sales.renderDailyReportHistory
import com.brisatra.app.data.remote.api.DailyReportDetailDto
import com.brisatra.app.data.remote.api.DailyReportMetrics
import com.brisatra.app.data.remote.api.MyHistoryItemDto
import java.time.YearMonth

/** 历史日报: the salesperson's own reports month by month (up to this month); the first commit's body draws them. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@NonRestartableComposable
fun DailyReportHistoryScreen(nav: NavController, viewModel: DailyReportViewModel = hiltViewModel()) {
    // The State object itself is kept, not its value, because SyncReportCoroutine and
    // renderDailyReportHistory take the State.
    val state = viewModel.uiState.collectAsState()
    // remember keeps one snackbar host across recompositions, so a snackbar that is showing is not
    // dropped.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the error text, the effect restarts only when the error value changes. The same
    // message arriving twice in a row does not relaunch it unless the value went through another
    // value in between.
    LaunchedEffect(state.value.error) { SyncReportCoroutine(state, snackbarHostState)() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { DailyReportComposables.historyTitle() },
                navigationIcon = { IconButton(onClick = { nav.popBackStack() }) { DailyReportComposables.returnButton() } }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding -> renderDailyReportHistory(padding, state, viewModel) }
}

/** The counts as "label value" pairs, wrapped as text. */
@Composable
internal fun MetricsText(values: List<Pair<String, Int>>) {
    // Pairs are joined with two spaces. For example, [("A", 3), ("B", 1)] gives "A 3  B 1", and an
    // empty list gives empty text.
    Text(values.joinToString("  ") { (label, value) -> "$label $value" }, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** A report in full: whose and which day, the seven counts, the feedback, tomorrow's plan, then the comments. */
@Composable
internal fun ReportDetailBody(
    detail: DailyReportDetailDto,
    currentUserId: Int = 0,
    onDeleteComment: ((Int) -> Unit)? = null
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // listOfNotNull drops a missing name or date, so a report with only a date shows the date
        // alone with no separator.
        Text(listOfNotNull(detail.user_name, detail.report_date).joinToString(" · "), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // One row per labels entry, in the order labels yields them, with the value looked up from
        // the detail by its key.
        for ((key, label) in DailyReportMetrics.labels) {
            Row {
                // The label takes the free width, so the value sits at the right edge.
                Text(label, Modifier.weight(1f), fontSize = 14.sp)
                Text(DailyReportMetrics.valueOfDetail(key, detail).toString(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Text("产品及销售能力问题反馈", fontWeight = FontWeight.SemiBold)
        // Null or blank feedback shows a dash rather than an empty line. The plan below follows
        // the same rule.
        Text(detail.feedback?.takeIf { it.isNotBlank() } ?: "—", fontSize = 13.sp)
        Text("明日工作计划", fontWeight = FontWeight.SemiBold)
        Text(detail.tomorrow_plan?.takeIf { it.isNotBlank() } ?: "—", fontSize = 13.sp)
        // A null comment list shows as empty. Deleting is offered only when onDeleteComment is
        // given, and the tapped comment's id is passed to it.
        CommentList(detail.comments.orEmpty(), canDelete = onDeleteComment != null, currentUserId = currentUserId) { onDeleteComment?.invoke(it.id) }
    }
}

@Composable
internal fun LoadingBox(padding: PaddingValues) {
    // The spinner is centred across the full width, inset by the given padding plus 32dp. The team
    // screens pass zero padding.
    Box(Modifier.fillMaxWidth().padding(padding).padding(32.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

@Composable
internal fun EmptyText(text: String) {
    // Unlike LoadingBox, this takes no outer padding and only adds 32dp around a centred, muted
    // message.
    Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
        Text(text, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
