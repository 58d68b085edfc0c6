package app.ui.callanalysis

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AnalysisMessageEffect
import app.ai.analysis.AnalysisSnackbarHost
import app.ai.analysis.AnalysisTab
import app.ai.analysis.AnalysisTopBar
import app.ai.analysis.AiOverviewScreenKt
import app.ai.analysis.CopyShareLinkAction
import app.ai.analysis.LoadGroupReportsAction
import app.ai.analysis.GroupReportScreen
import app.ai.analysis.ViewModelAction
import app.ai.analysis.colorBlue
import app.ai.analysis.colorTeal
import app.ai.analysis.colorYellow
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// The AI hub (callAnalysisDetailScreen) waits for its tab pieces; until then the route draws this page from the hub's pieces in the build
// (the tabs 总览, 通话, 客群报告, 我的分析 and 销售报告 are the first commit's overview list (CustomerAnalysisLambda variant 15),
// CallRecordsContent, GroupReportScreen, AnalysisResultsContent and PeriodicSalesReportContent).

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
                AnalysisTab.OVERVIEW -> AiOverviewScreenKt.OverviewTab(ui, vm, currentComposer, 72)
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
