package app.dailyreport

import app.dailyreport.DailyReportComposables
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.customer.form.CustomerComponents
import com.brisatra.app.data.remote.api.DailyReportDetailDto
import com.brisatra.app.data.remote.api.DailyReportDto
import com.brisatra.app.data.remote.api.DailyReportMetrics
import com.brisatra.app.data.remote.api.TeamRangeRowDto
import com.brisatra.app.data.remote.api.UserReportItemDto
import java.time.LocalDate
import app.ai.analysis.invokeWith
import app.ui.callanalysis.ReportDetailsUi
import app.lambda.renderTeamDayItems
import app.lambda.renderTeamMemberItems
import app.lambda.renderTeamRangeItems
import com.brisatra.app.data.remote.api.TeamDailyReportDto
import com.brisatra.app.data.remote.api.TeamRangeResponseDto

/**
 * 团队日报 for the sales manager: by day (who reported, who didn't, the day's sums) or summed over a range per member;
 * a report opens in a sheet where the manager comments, a member opens the member's reports of the range (the first
 * commit's DetailSheetContent draws both sheets).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@NonRestartableComposable
fun TeamDailyReportScreen(nav: NavController, viewModel: DailyReportViewModel2 = hiltViewModel()) {
    val uiState = viewModel.uiState.collectAsState()
    val state by uiState
    val snackbarHostState = remember { SnackbarHostState() }
    LaunchedEffect(Unit) { InitTodayCoroutine(viewModel).run(this) }
    LaunchedEffect(state.error) {
        state.error?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.uiState.value = viewModel.uiState.value.copy(error = null)
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { DailyReportComposables.teamReportTitle() },
                navigationIcon = { IconButton(onClick = { nav.popBackStack() }) { DailyReportComposables.backButton() } }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            TabRow(selectedTabIndex = if (state.mode == "range") 1 else 0) {
                Tab(selected = state.mode != "range", onClick = ModeSelectAction(viewModel, 0), text = { DailyReportComposables.viewByDayText() })
                Tab(selected = state.mode == "range", onClick = ModeSelectAction(viewModel, 1), text = { DailyReportComposables.rangeSummaryText() })
            }
            if (state.mode == "range") RangeContent(state, viewModel) else DayContent(state, viewModel)
        }
    }
    // The two sheets are the first commit's DetailSheetContent: (view model, state) the member's reports, (state, view model) one report.
    @Suppress("UNCHECKED_CAST")
    val sheetState = uiState as MutableState<TeamDailyReportUi>
    if (state.person != null) {
        ModalBottomSheet(onDismissRequest = DailyReportActionReference(4, viewModel)) {
            DetailSheetContent(viewModel, sheetState)(this, currentComposer, 0)
        }
    }
    if (state.detail != null || state.detailLoading) {
        ModalBottomSheet(onDismissRequest = DailyReportActionReference(5, viewModel)) {
            DetailSheetContent(sheetState, viewModel)(this, currentComposer, 0)
        }
    }
}

@Composable
private fun DayContent(state: TeamDailyReportUi, viewModel: DailyReportViewModel2) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = DailyReportActionReference(1, viewModel)) { DailyReportComposables.prevDayButton() }
        Text(state.date.toString(), Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
        if (state.date != LocalDate.now()) TextButton(onClick = DailyReportActionReference(3, viewModel)) { ReportItemContent.TODAY_BUTTON(this, currentComposer, 0) }
        // Forward stops at today.
        IconButton(onClick = DailyReportActionReference(2, viewModel), enabled = state.date.isBefore(LocalDate.now())) {
            DailyReportComposables.nextDayButton()
        }
    }
    val report = state.report
    if (state.loading && report == null) {
        LoadingBox(PaddingValues(0.dp))
        return
    }
    // The list is the first commit's (DispatchLambda kind 9): the header card, the reports (ReportListItems kind 0, a tap
    // SwitchAction kind 14) or the empty body, the footer.
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { renderTeamDayItems(this, report, viewModel) }
}

/** The day's header card (CardContentLambda kind 4, in no file; written from its call): who reported, the day's sums, who didn't. */
@Composable
internal fun TeamDayHeader(report: TeamDailyReportDto?) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        report?.summary?.let { summary ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text("已提交 ${summary.submitted}/${summary.total}", fontWeight = FontWeight.SemiBold)
                    MetricsText(DailyReportMetrics.labels.map { (key, label) -> label to DailyReportMetrics.valueOfSummary(key, summary) })
                }
            }
        }
        val missing = report?.missing.orEmpty()
        if (missing.isNotEmpty()) Text("未提交：" + missing.joinToString("、") { it.name ?: "" }, fontSize = 13.sp, color = MaterialTheme.colorScheme.error)
    }
}

@Composable
private fun DailyReportCard(item: DailyReportDto, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row {
                Text(item.user_name ?: "", Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                val comments = item.comment_count ?: 0
                if (comments > 0) Text("$comments 条评论", fontSize = 11.sp, color = MaterialTheme.colorScheme.primary)
            }
            MetricsText(DailyReportMetrics.labels.map { (key, label) -> label to DailyReportMetrics.valueOf(key, item) })
            item.feedback?.takeIf { it.isNotBlank() }?.let { Text(it, fontSize = 13.sp, maxLines = 2) }
        }
    }
}

@Composable
private fun RangeContent(state: TeamDailyReportUi, viewModel: DailyReportViewModel2) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (quick in QuickRange.values()) {
            FilterChip(selected = state.rangeQuick == quick, label = { Text(quick.label) }, onClick = { switchTeamRange(viewModel, quick) })
        }
    }
    Text("${state.rangeFrom} ~ ${state.rangeTo}", Modifier.padding(horizontal = 16.dp), fontSize = 13.sp)
    val range = state.rangeResponse
    if (state.rangeLoading && range == null) {
        LoadingBox(PaddingValues(0.dp))
        return
    }
    // The list is the first commit's (DispatchLambda kind 11): the totals card, a row per member (ReportListItems kind 2, a tap
    // SwitchAction kind 17), the footer.
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { renderTeamRangeItems(this, range, viewModel) }
}

/** The range's header card (CardContentLambda kind 5, in no file; written from its call): the members' totals. */
@Composable
internal fun TeamRangeHeader(range: TeamRangeResponseDto?) {
    range?.totals?.let { totals ->
        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(12.dp)) {
                Text("合计", fontWeight = FontWeight.SemiBold)
                MetricsText(DailyReportMetrics.labels.map { (key, label) -> label to DailyReportMetrics.valueOfTotals(key, totals) })
            }
        }
    }
}

@Composable
private fun TeamRangeRow(row: TeamRangeRowDto, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row {
                Text(row.user_name ?: "", Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                Text("提交 ${row.days} 天", fontSize = 12.sp)
            }
            MetricsText(DailyReportMetrics.labels.map { (key, label) -> label to DailyReportMetrics.valueOfRangeRow(key, row) })
        }
    }
}

/**
 * One member's reports over the range; a tapped one opens in the detail sheet. The sheet as DetailSheetContent's case 0
 * calls it (no file holds its body).
 */
@Suppress("UNCHECKED_CAST")
fun CustomerComponents.TeamReportSheet(state: TeamDailyReportUi, viewModel: DailyReportViewModel2, composer: Composer, changed: Int) {
    val person = state.person ?: return
    invokeWith(composer, changed) {
        LazyColumn(Modifier.fillMaxWidth(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            item { Text("${person.user_name ?: ""} · ${state.rangeFrom} ~ ${state.rangeTo}", fontWeight = FontWeight.Bold) }
            if (state.personLoading) item { LoadingBox(PaddingValues(0.dp)) }
            else if (state.personReports.isEmpty()) item { EmptyText("区间内暂无日报") }
            // The first commit's list of the member's reports (DispatchLambda kind 10: ReportListItems kind 1, a tap SwitchAction kind 15).
            else renderTeamMemberItems(this, state, viewModel)
        }
    }
}

@Composable
private fun UserReportCard(item: UserReportItemDto, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(item.report_date, fontWeight = FontWeight.SemiBold)
            MetricsText(DailyReportMetrics.labels.map { (key, label) -> label to DailyReportMetrics.valueOfUserReport(key, item) })
        }
    }
}

// The three row cards under the names the first commit's ReportListItems calls (ReportDetailsUi's, in no file), with the composer.
fun ReportDetailsUi.DailyReportCard(item: DailyReportDto, onClick: () -> Unit, composer: Composer, changed: Int) =
    invokeWith(composer, changed) { DailyReportCard(item, onClick) }

fun ReportDetailsUi.UserReportCard(item: UserReportItemDto, onClick: () -> Unit, composer: Composer, changed: Int) =
    invokeWith(composer, changed) { UserReportCard(item, onClick) }

fun ReportDetailsUi.TeamRangeRow(row: TeamRangeRowDto, onClick: () -> Unit, composer: Composer, changed: Int) =
    invokeWith(composer, changed) { TeamRangeRow(row, onClick) }

/**
 * The report in full with its comments; the manager writes a comment and deletes own ones. The sheet as DetailSheetContent's
 * case 1 calls it once the report is loaded (no file holds its body).
 */
@Suppress("UNCHECKED_CAST")
fun CustomerComponents.DailyReportDetailSheet(
    detail: DailyReportDetailDto, currentUserId: Int, commentSending: Boolean,
    onComment: Function2<Int, Any, Unit>, onDeleteComment: Function2<Int, Any, Unit>, composer: Composer, changed: Int
) {
    invokeWith(composer, changed) {
        var text by rememberSaveable(detail.id) { mutableStateOf("") }
        Column(Modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            ReportDetailBody(detail, currentUserId) { commentId -> onDeleteComment(commentId, detail.id) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(value = text, onValueChange = { text = it }, modifier = Modifier.weight(1f), placeholder = { DailyReportComposables.commentPlaceholder() })
                TextButton(onClick = { onComment(detail.id, text); text = "" }, enabled = text.isNotBlank() && !commentSending) { Text("发送") }
            }
        }
    }
}

/**
 * The team report's view-model actions as bound references of two arguments, selected by [kind] (DetailSheetContent's
 * calls; no file holds the class): 2 is addComment(reportId, text), 3 deleteComment(commentId, reportId).
 */
internal class DailyReportAction(private val kind: Int, private val receiver: DailyReportViewModel2) : Function2<Int, Any, Unit> {
    override fun invoke(id: Int, argument: Any) =
        if (kind == 2) receiver.addComment(id, argument as String) else receiver.deleteComment(id, argument as Int)
}
