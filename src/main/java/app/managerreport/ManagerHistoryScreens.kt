@file:OptIn(ExperimentalMaterial3Api::class)

package app.managerreport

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
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

/**
 * 历史日报 (route "manager-report-history"): the manager's own reports of one month, stepped month by month up to the current
 * one; the list and its rows are the first commit's (historyListContent), a row opens its detail.
 */
@Composable
fun ManagerReportHistoryScreen(nav: NavHostController, viewModel: MonthlyReportViewModel = hiltViewModel()) {
    val stateHolder = viewModel.state.collectAsState()
    val state = stateHolder.value
    Scaffold(
        topBar = {
            TopAppBar(
                title = ManagerReportContent2.historyReportTitle,
                navigationIcon = { IconButton(onClick = { nav.popBackStack() }, content = ManagerReportContent2.backLabelHistory) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                IconButton(onClick = MonthShiftAction(viewModel, 0), content = ManagerReportContent2.prevMonthLabel)
                Text("${state.month.year}年${state.month.monthValue}月", style = MaterialTheme.typography.titleMedium)
                IconButton(onClick = MonthShiftAction(viewModel, 1), content = ManagerReportContent2.nextMonthLabel)
            }
            when {
                state.loading && state.list.isEmpty() -> CircularProgressIndicator(Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
                state.list.isEmpty() -> Text(state.error ?: "暂无数据", Modifier.padding(24.dp).align(Alignment.CenterHorizontally))
                else -> LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    historyListContent(this, stateHolder, nav)
                }
            }
        }
    }
}

/** The history screen under the name the screen lambdas call, with the composer passed; a null view model means the default one. */
object ManagerHistoryScreens {
    @JvmStatic
    fun historyScreen(nav: NavHostController, viewModel: MonthlyReportViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { if (viewModel != null) ManagerReportHistoryScreen(nav, viewModel) else ManagerReportHistoryScreen(nav) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}
