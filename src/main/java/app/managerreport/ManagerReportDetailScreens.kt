@file:OptIn(ExperimentalMaterial3Api::class)

package app.managerreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.lifecycle.viewModelScope
import com.brisatra.app.data.remote.api.MonthAccumDto
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.location.UserSession

/**
 * 主管日报详情 (route "manager-report-detail/{reportId}"): one manager's report, drawn by the first commit's
 * reportDetailContent, and its comments (commentList), which can be added, and deleted by their author.
 */
@Composable
fun ManagerReportDetailScreen(nav: NavHostController, viewModel: ManagerReportViewModel = hiltViewModel()) {
    val stateHolder = viewModel.state.collectAsState()
    val state = stateHolder.value
    val snackbarHostState = remember { SnackbarHostState() }
    val comment = remember { mutableStateOf("") }
    val playingUrl = remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) { viewModel.loadDetail() }
    LaunchedEffect(state.error) { state.error?.let { snackbarHostState.showSnackbar(it) } }
    Scaffold(
        topBar = {
            TopAppBar(
                // The first commit's title (SectionContentLambda kind 6): the manager and the report's day once loaded.
                title = { app.ui.sales.managerReportDetailTitle(stateHolder, currentComposer, 0) },
                navigationIcon = { IconButton(onClick = { nav.popBackStack() }, content = ManagerReportContent2.backLabelReport) },
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { padding ->
        val detail = state.detail
        if (detail == null) {
            Column(Modifier.padding(padding).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
                if (state.loading) CircularProgressIndicator(Modifier.padding(24.dp)) else Text(state.error ?: "暂无数据", Modifier.padding(24.dp))
            }
            return@Scaffold
        }
        // A figure's day detail: the first commit's bizDetailLoad fills the drill, its dialog (showDetailDialog) closes it.
        showDetailDialog(state.drill, detail.report_date) { viewModel.dismiss() }
        // The report as the first commit draws it: the day's figures on its card (StatsContentLambda), a figure tapped opening
        // its detail, then the recordings, the key customers and the free text; its comment list, where the author's own
        // comments can be deleted; then the comment box.
        Column(Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 1.dp) {
                StatsContentLambda({ type: String -> viewModel.viewModelScope.launch { bizDetailLoad(viewModel, type) } }, detail.today_measure_count ?: 0,
                    detail.month_accum ?: MonthAccumDto(), detail.today_visit_count ?: 0, detail.today_sign_amount ?: 0.0)()
            }
            reportDetailContent(detail.recordings.orEmpty(), detail.key_customers.orEmpty(), detail.free_text ?: "", playingUrl.value, { playingUrl.value = it },
                null, null, null, null, null)
            commentList(detail.comments.orEmpty(), true, UserSession.userId) { viewModel.deleteComment(it.id) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(comment.value, { comment.value = it }, Modifier.weight(1f), placeholder = ManagerReportContent2.commentPrompt)
                TextButton(
                    onClick = { viewModel.addComment(comment.value); comment.value = "" },
                    enabled = comment.value.isNotBlank() && !state.sending,
                ) { Text("发送") }
            }
        }
    }
}
