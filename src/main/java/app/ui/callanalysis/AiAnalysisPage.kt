package app.ui.callanalysis

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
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
import app.ai.analysis.CopyShareLinkAction
import app.ai.analysis.LoadGroupReportsAction
import app.ai.analysis.FilterPill
import app.ai.analysis.GroupReportScreen
import app.ai.analysis.OverviewSectionLambda
import app.ai.analysis.PillRow
import app.ai.analysis.liveFeedItem
import app.ai.analysis.periodOptions
import app.ai.analysis.ViewModelAction
import app.ai.analysis.colorBlue
import app.ai.analysis.colorTeal
import app.ai.analysis.colorYellow
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The AI hub (callAnalysisDetailScreen) waits for its tab pieces; until then the route draws this page from the hub's pieces in the build
// (the tabs 通话, 我的分析 and 销售报告 are the first commit's CallRecordsContent, AnalysisResultsContent and PeriodicSalesReportContent).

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
                AnalysisTab.OVERVIEW -> OverviewPanels(ui, vm)
                AnalysisTab.CALLS -> CallRecordsContent(ui, vm, currentComposer, 0)
                AnalysisTab.GROUP -> GroupReportScreen(ui, vm)
                AnalysisTab.REPORT -> PeriodicSalesReportContent(ui, vm, currentComposer, 0)
                AnalysisTab.MY -> AnalysisResultsContent(ui, vm, currentComposer, 0)
            }
        }
    }
    ui.callDetail?.let { ReportDetailsUi.AiCallAnalysisScreen(it, ViewModelAction(vm, 0), { ShareDetail(vm, it) }, currentComposer, 8) }
    ui.groupDetail?.let { ReportDetailsUi.GroupReportScreen(it, ViewModelAction(vm, 1), app.ai.analysis.ShareDetailAction(vm, 3, it), currentComposer, 8) }
    ui.reportDetail?.let { ReportDetailsUi.SalesReportScreen(it, ViewModelAction(vm, 2), currentComposer, 8) }
}

private fun ShareDetail(vm: AiAnalysisViewModel, detail: com.brisatra.app.data.remote.api.AiCallAnalysisDetail) =
    app.ai.analysis.ShareDetailAction(vm, 2, detail)()

/** The overview tab: the period chips, then the overview's panels (OverviewSectionLambda) and its live feed. */
@Composable
private fun OverviewPanels(ui: app.ai.analysis.AiAnalysisUiState, vm: AiAnalysisViewModel) {
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        item { PillRow { periodOptions.forEach { (key, label) -> FilterPill(label, ui.ovPreset == key) { vm.setPreset(key) } } } }
        val o = ui.overview
        if (o == null) item { Text(if (ui.loading) "SYSTEM BOOTING…" else "暂无数据", Modifier.padding(14.dp), fontSize = 12.sp) }
        else {
            item { OverviewSectionLambda(o, 0)(Unit, currentComposer, 0) }
            for (section in listOf(2, 4, 6, 9, 11)) item { OverviewSectionLambda(o, section)(Unit, currentComposer, 0) }
            liveFeedItem(o, vm)
        }
    }
}
