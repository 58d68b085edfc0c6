package app.ui.callanalysis

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AnalysisMessageEffect
import app.ai.analysis.AnalysisSnackbarHost
import app.ai.analysis.AnalysisTab
import app.ai.analysis.AnalysisTopBar
import app.ai.analysis.CallRowAction
import app.ai.analysis.CopyShareLinkAction
import app.ai.analysis.LoadGroupReportsAction
import app.ai.analysis.LoadMyAnalysesAction
import app.ai.analysis.ViewModelAction
import app.ai.analysis.colorBlue
import app.ai.analysis.colorTeal
import app.ai.analysis.colorYellow
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The AI hub (callAnalysisDetailScreen) waits for its tab pieces; until then the route draws this page from the hub's pieces in the build.

private val tabLabels = mapOf(
    AnalysisTab.OVERVIEW to "总览", AnalysisTab.CALLS to "通话", AnalysisTab.GROUP to "客群报告",
    AnalysisTab.REPORT to "销售报告", AnalysisTab.MY to "我的分析",
)

/** The AI call-analysis page on [AiAnalysisViewModel]: its tabs, the calls list with "分析本页待分析", and the detail overlays. */
@Composable
fun AiAnalysisPage(nav: NavHostController, vm: AiAnalysisViewModel = hiltViewModel()) {
    val state = vm.state.collectAsState()
    val ui = state.value
    val snackbar = remember { SnackbarHostState() }
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()
    val done = Continuation<Unit>(EmptyCoroutineContext) {}
    LaunchedEffect(Unit) {
        // Every role other than "sales" gets the manager view, as the hub's start does.
        val mgr = try { vm.userPrefs.readTenantId() } catch (e: Exception) { null } != "sales"
        vm.mutableState.update { it.copy(isManager = mgr) }
        if (mgr) { vm.reloadReport(); vm.refreshSummary() } else LoadMyAnalysesAction(vm)()
    }
    LaunchedEffect(ui.stateA, ui.stateB) { CopyShareLinkAction(snackbar, vm, state, null)(this, done) }
    LaunchedEffect(ui.stateC) { AnalysisMessageEffect(clipboard, scope, vm, state, snackbar, null)(this, done) }
    Scaffold(topBar = AnalysisTopBar(nav, 10), snackbarHost = AnalysisSnackbarHost(snackbar, 14), containerColor = colorTeal, contentColor = colorYellow) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            val tabs = if (ui.showTeamTabs) listOf(AnalysisTab.OVERVIEW, AnalysisTab.CALLS, AnalysisTab.GROUP, AnalysisTab.REPORT) else listOf(AnalysisTab.OVERVIEW, AnalysisTab.MY)
            TabRow(selectedTabIndex = tabs.indexOf(ui.selectedTab).coerceAtLeast(0), containerColor = colorBlue, contentColor = colorYellow) {
                tabs.forEach { tab ->
                    Tab(selected = tab == ui.selectedTab, onClick = {
                        vm.mutableState.update { it.copy(tab = tab) }
                        when (tab) {
                            AnalysisTab.OVERVIEW -> vm.refreshSummary()
                            AnalysisTab.CALLS -> vm.reloadReport()
                            AnalysisTab.GROUP -> vm.viewModelScope.launch { LoadGroupReportsAction(vm)() }
                            AnalysisTab.MY -> ViewModelAction(vm, 4)()
                            AnalysisTab.REPORT -> Unit
                        }
                    }, text = { Text(tabLabels.getValue(tab)) })
                }
            }
            when (ui.selectedTab) {
                AnalysisTab.OVERVIEW -> OverviewLines(ui)
                AnalysisTab.CALLS -> CallsList(ui, vm)
                AnalysisTab.GROUP -> RowsList(ui.groupLoading, ui.groupRows.map { r ->
                    "${r.period_start ?: ""} ~ ${r.period_end ?: ""}  ${r.status}  ${r.summary ?: ""}" to {}
                })
                AnalysisTab.REPORT -> RowsList(ui.reportLoading, ui.reportRows.map { r ->
                    "${r.sales_name ?: ""} ${r.period_start} ~ ${r.period_end}  ${r.status}" to {}
                })
                AnalysisTab.MY -> RowsList(false, ui.analysisResults.map { r ->
                    "${r.customer_name ?: ""}  ${r.summary ?: ""}" to {}
                })
            }
        }
    }
    ui.callDetail?.let { ReportDetailsUi.AiCallAnalysisScreen(it, ViewModelAction(vm, 0), { ShareDetail(vm, it) }, currentComposer, 8) }
    ui.reportDetail?.let { ReportDetailsUi.SalesReportScreen(it, ViewModelAction(vm, 2), currentComposer, 8) }
}

private fun ShareDetail(vm: AiAnalysisViewModel, detail: com.brisatra.app.data.remote.api.AiCallAnalysisDetail) =
    app.ai.analysis.ShareDetailAction(vm, 2, detail)()

@Composable
private fun OverviewLines(ui: app.ai.analysis.AiAnalysisUiState) {
    val o = ui.overview
    Column(Modifier.padding(14.dp)) {
        if (o == null) Text(if (ui.loading) "SYSTEM BOOTING…" else "暂无数据，下拉刷新", fontSize = 12.sp)
        else {
            Text("通话 ${o.total_calls}  已分析 ${o.analyzed}  分析中 ${o.running}  失败 ${o.failed}")
            Text("今日完成 ${o.today_done}  平均意向 ${o.avg_intent ?: "-"}")
        }
    }
}

@Composable
private fun CallsList(ui: app.ai.analysis.AiAnalysisUiState, vm: AiAnalysisViewModel) {
    Column(Modifier.fillMaxSize()) {
        Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
            Text("共 ${ui.callsTotal} 条录音通话", fontSize = 12.sp)
            Button(onClick = ViewModelAction(vm, 3), enabled = !ui.analyzing) { Text(if (ui.analyzing) "提交中…" else "分析本页待分析") }
        }
        when {
            ui.isLoading && ui.calls.isEmpty() -> Text("LOADING…", Modifier.padding(14.dp))
            ui.calls.isEmpty() -> Text("该筛选条件下暂无通话", Modifier.padding(14.dp))
            else -> LazyColumn {
                items(ui.calls) { c ->
                    Text(
                        "${c.customer_name ?: c.callee_number ?: ""}  ${c.sales_name ?: ""}  ${c.start_time ?: ""}  ${c.analysis_status ?: "未分析"}",
                        Modifier.fillMaxWidth().clickable(enabled = c.analysis_status == "done", onClick = CallRowAction(c, vm)).padding(14.dp, 8.dp),
                    )
                }
            }
        }
    }
}

@Composable
private fun RowsList(loading: Boolean, rows: List<Pair<String, () -> Unit>>) {
    when {
        loading && rows.isEmpty() -> Text("LOADING…", Modifier.padding(14.dp))
        rows.isEmpty() -> Text("暂无数据", Modifier.padding(14.dp))
        else -> LazyColumn {
            items(rows) { (text, onClick) ->
                Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp, 8.dp))
            }
        }
    }
}
