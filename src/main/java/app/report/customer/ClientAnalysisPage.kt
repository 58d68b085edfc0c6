// The customer analysis page's top bar, pull-to-refresh body and summary card, as
// app/dashboard/MainContent.kt (blocks 0 and 1) and DetailPanelLambda.kt (kind 0) draw them, over the DashboardViewModel's
// state; the list is the first commit's, CustomerAnalysisLambda variant 1 (app/ui/sales/CustomerAnalysisItems.kt).
package app.report.customer

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ErrorOutline
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.dashboard.AnalysisPeriod
import app.dashboard.switchAnalysisPeriod
import app.dashboard.DashboardGrouping
import app.dashboard.switchAnalysisGrouping
import app.dashboard.switchAnalysisTagGroup
import app.dashboard.CustomerListQueryUrl
import app.ui.sales.customerAnalysisItems
import app.dashboard.DashboardIcons
import app.report.ui.ChipButton
import app.theme.AppColors
import app.theme.ThemeColors

/** Title "客户分析" centred, the back button at the start, a divider below. */
@Composable
fun ClientAnalysisTopBar(navController: NavHostController) {
    // The title is centred in the Box, and the Row laid over it holds the back button. The Spacer
    // takes the rest of the Row, so the button stays at the start without moving the title.
    Surface(color = AppColors.surface) {
        Column {
            Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                Text("客户分析", color = AppColors.titleText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Row(Modifier.fillMaxSize().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Back pops the navigation back stack. The 40dp button's content is
                    // DashboardIcons.icon.
                    IconButton(onClick = { navController.popBackStack() }, modifier = Modifier.size(40.dp), content = DashboardIcons.icon)
                    Spacer(Modifier.weight(1f))
                }
            }
            // A 1dp divider separates the bar from the page.
            HorizontalDivider(thickness = 1.dp, color = AppColors.divider)
        }
    }
}

/** The page body: spinner while loading, the error with a retry, no data, or the analysis cards; the refresh indicator on top. */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ClientAnalysisContent(
    padding: PaddingValues,
    pullRefreshState: PullRefreshState,
    uiState: State<ClientAnalysisUiState>,
    viewModel: ClientAnalysisViewModel,
    navController: NavHostController,
    isRefreshing: Boolean
) {
    // pullRefresh is on the outer Box, so the gesture is handled in every branch below.
    // pullRefresh listens to nested scroll, so a branch needs scrollable content for a pull to
    // register; the empty state adds verticalScroll for this. The indicator is drawn last, so it
    // sits above whichever branch is shown.
    Box(Modifier.fillMaxSize().padding(padding).pullRefresh(pullRefreshState)) {
        // The branch follows the type of the analysis result. ErrorResult shows the message with a
        // retry, EmptyResult shows the no-data note, and SuccessResult shows the cards. Any other
        // result shows a spinner.
        when (val analysis = uiState.value.analysis) {
            is ErrorResult -> Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(Icons.Filled.ErrorOutline, null, Modifier.size(64.dp), tint = ThemeColors.error)
                Spacer(Modifier.height(16.dp))
                Text(analysis.message, color = ThemeColors.textSecondary)
                Spacer(Modifier.height(8.dp))
                // 重试 calls loadDashboard on the view model. The page then draws from whatever
                // uiState that produces.
                Button(onClick = { viewModel.loadDashboard() }) { Text("重试") }
            }
            is EmptyResult -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(Icons.Filled.Insights, null, Modifier.size(64.dp), tint = ThemeColors.iconMuted)
                Spacer(Modifier.height(16.dp))
                Text("暂无分析数据", color = ThemeColors.textSecondary, fontSize = 16.sp)
            }
            is SuccessResult -> {
                // dto.period may be null, and then the list opener gets null start and end.
                val dto = analysis.data
                // A chart's selection opens the customer list with that filter (and the period for stat, stage and entered).
                val openList = CustomerListQueryUrl(dto.period?.start, dto.period?.end, null, navController)
                // customerAnalysisItems adds the cards into this LazyColumn, whose scope it
                // receives as its last argument. Cards have 16dp side and 12dp end padding and are
                // spaced 12dp apart.
                LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) { customerAnalysisItems(uiState, dto, viewModel, openList, this) }
            }
            // NoneResult: the analysis is loading.
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
        // isRefreshing is passed in separately from uiState, so the indicator shows only what the
        // caller reports.
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** The period chips (SwitchAction kind 4's change), the grouping and, grouped by tags, the tag groups. */
@Composable
fun ClientAnalysisSummaryContent(state: ClientAnalysisUiState, viewModel: ClientAnalysisViewModel) {
    // The chips are laid out in rows that never wrap, so a row holds as many chips as its enum or
    // list has entries.
    Column(Modifier.fillMaxWidth().padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            // There is one chip per AnalysisPeriod entry, in declaration order, and the one equal
            // to state.period is marked selected. A click goes through switchAnalysisPeriod.
            for (period in AnalysisPeriod.entries) {
                ChipButton(period.label, state.period == period) { switchAnalysisPeriod(viewModel, period) }
            }
        }
        // SwitchAction kinds 6 (the grouping) and 7 (the tag group).
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for (grouping in DashboardGrouping.entries) {
                ChipButton(grouping.label, state.grouping == grouping) { switchAnalysisGrouping(viewModel, grouping) }
            }
        }
        // Tag group chips appear only when grouping by TAG and at least one tag group is loaded. A
        // group is selected when its id equals selectedTagGroupId, so if no id matches, no chip is
        // selected.
        if (state.grouping == DashboardGrouping.TAG && state.tagGroups.isNotEmpty()) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                for (group in state.tagGroups) {
                    ChipButton(group.name, state.selectedTagGroupId == group.id) { switchAnalysisTagGroup(viewModel, group) }
                }
            }
        }
    }
}
