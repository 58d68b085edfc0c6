@file:OptIn(ExperimentalMaterial3Api::class)

package app.managerreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.location.UserSession

/**
 * 主管日报详情 (route "manager-report-detail/{reportId}"): one manager's report — the day's figures, the recordings with the
 * objection and its answer, the key customers per consultant, the free text — and its comments, which can be added, and
 * deleted by their author.
 */
@Composable
fun ManagerReportDetailScreen(nav: NavHostController, viewModel: ManagerReportViewModel = hiltViewModel()) {
    val state = viewModel.state.collectAsState().value
    val snackbarHostState = remember { SnackbarHostState() }
    val comment = remember { mutableStateOf("") }
    LaunchedEffect(Unit) { viewModel.loadDetail() }
    LaunchedEffect(state.error) { state.error?.let { snackbarHostState.showSnackbar(it) } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = ManagerReportContent2.managerReportTitle,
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
        LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            item {
                Text("${detail.user_name ?: ""} · ${detail.report_date}", style = MaterialTheme.typography.titleMedium)
                Text(
                    "测量 ${detail.today_measure_count ?: 0} 户 · 上门 ${detail.today_visit_count ?: 0} 组 · 签单 ${(detail.today_sign_amount ?: 0.0).let { if (it % 1.0 == 0.0) it.toLong().toString() else it.toString() }}",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            items(detail.recordings.orEmpty(), key = { "r" + it.id }) { rec ->
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("${rec.sales_name ?: ""} · ${rec.customer_name ?: ""}", style = MaterialTheme.typography.titleSmall)
                        rec.problem_category?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
                        rec.problem?.let { Text(it) }
                        rec.solution?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                    }
                }
            }
            items(detail.key_customers.orEmpty(), key = { "k" + it.sales_id }) { kc ->
                Text("${kc.sales_name ?: ""}：报价 ${kc.quoted_count} · 万元以上 ${kc.over_10k_count} · 可签 ${kc.signable_count}", style = MaterialTheme.typography.bodySmall)
            }
            detail.free_text?.takeIf { it.isNotBlank() }?.let { text -> item { Text(text) } }
            items(detail.comments.orEmpty(), key = { "c" + it.id }) { c ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("${c.user_name ?: ""}：${c.content}", Modifier.weight(1f))
                    if (c.user_id == UserSession.userId) TextButton(onClick = { viewModel.deleteComment(c.id) }, content = { ManagerReportContent2.removeIcon() })
                }
            }
            item {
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
}
