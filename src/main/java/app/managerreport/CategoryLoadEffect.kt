/*
 * Renders the manager weekly-report screen from ManagerReportViewModel2's state flow: a top bar
 * with back navigation, a row of quick-range chips, then a full-screen spinner, a full-screen
 * error, or a lazy list. Chip taps call applyRange, which recomputes the date range and reloads,
 * and each new state flows back through collectAsState to recompose the screen. The list starts
 * with the stats summary card when stats are present, then shows one card per report. It ends with
 * a spinner row while a reload runs over reports already loaded. Errors are also echoed in a
 * snackbar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.managerreport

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.clickable
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController

@Composable
@NonRestartableComposable
fun ManagerReportScreen(
    navController: NavHostController,
    viewModel: ManagerReportViewModel2 = hiltViewModel()
) {
    // collectAsState re-reads the StateFlow on each emission, so every copy() the view model
    // writes recomposes the parts that read state.
    val state by viewModel.state.collectAsState()
    // remember keeps one host across recompositions; without it each recomposition would create a
    // fresh host and drop a snackbar being shown.
    val snackbarHostState = remember { SnackbarHostState() }
    // Keyed on the error text, so the effect restarts only when the message changes; applyRange
    // clears error to null at the start of each load, so a repeated failure with the same text
    // still changes the key (message, then null, then message) and shows again.
    LaunchedEffect(state.error) {
        val err = state.error
        if (err != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out; if error changes
            // meanwhile, this effect is cancelled and a new one starts with the new message.
            snackbarHostState.showSnackbar(err)
        }
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            TopAppBar(
                title = { Text("销售经理 AI 周报") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "返回")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.primaryContainer,
                    titleContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                    navigationIconContentColor = MaterialTheme.colorScheme.onPrimaryContainer
                )
            )
        }
    ) { padding ->
        Column(modifier = Modifier.padding(padding).fillMaxSize()) {
            // 快捷区间
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Each pair is the range key passed to applyRange and its chip label; a chip is
                // selected when state.quick equals its key, and applyRange sets quick
                // synchronously, so the highlight moves before the request returns.
                listOf("7d" to "近7天", "week" to "近一周", "month" to "当月", "30d" to "近30天").forEach { (key, label) ->
                    FilterChip(
                        selected = state.quick == key,
                        onClick = { viewModel.applyRange(key) },
                        label = { Text(label) }
                    )
                }
            }

            when {
                // The full-screen spinner appears only for a load with nothing to show yet; when
                // reports are already listed, a reload keeps them visible and adds the bottom
                // spinner instead.
                state.loading && state.list.isEmpty() -> {
                    Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                        CircularProgressIndicator()
                    }
                }
                // The full-screen error replaces only an empty list; if an earlier load left
                // reports, they stay on screen and the error appears only in the snackbar.
                state.error != null && state.list.isEmpty() -> {
                    Box(modifier = Modifier.fillMaxSize().padding(32.dp), contentAlignment = Alignment.Center) {
                        Text(state.error ?: "暂无数据", style = MaterialTheme.typography.bodyLarge)
                    }
                }
                else -> {
                    // Reached when reports exist, or when nothing is loading and there is no
                    // error; an empty successful result therefore shows just the stats card, if
                    // there is one.
                    LazyColumn(
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        modifier = Modifier.fillMaxSize()
                    ) {
                        // Stats come from a separate request and are null when it failed; the
                        // summary card is then left out and the list starts with the reports.
                        state.stats?.let { stats ->
                            item { statsSummary(stats) }
                        }
                        // The report id is the item key: LazyColumn rejects duplicate keys, and
                        // several managers report on the same date.
                        items(state.list, key = { it.id }) { item ->
                            Surface(
                                modifier = Modifier.fillMaxWidth().clickable(onClick = OpenReportDetailAction(navController, item, 0)),
                                shape = RoundedCornerShape(12)
                            ) {
                                Column(modifier = Modifier.padding(16.dp)) {
                                    Row(
                                        horizontalArrangement = Arrangement.SpaceBetween,
                                        verticalAlignment = Alignment.CenterVertically,
                                        modifier = Modifier.fillMaxWidth()
                                    ) {
                                        // report_date is shown as the string the API returns,
                                        // without parsing.
                                        Text(
                                            item.report_date,
                                            style = MaterialTheme.typography.titleMedium.copy(
                                                fontWeight = FontWeight.Bold,
                                                color = MaterialTheme.colorScheme.primary
                                            )
                                        )
                                        // Counts are interpolated as given; for example, 12
                                        // recordings and 3 objections read "录音 12通 · 异议 3次".
                                        ContentText(
                                            text = "录音 ${item.recording_count}通 · 异议 ${item.objection_count}次",
                                            style = MaterialTheme.typography.bodySmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant
                                        )
                                    }
                                    Spacer(Modifier.height(10.dp))
                                    Text(
                                        "关键 KPI 点评",
                                        style = MaterialTheme.typography.labelLarge,
                                        color = MaterialTheme.colorScheme.primary
                                    )
                                    Spacer(Modifier.height(4.dp))
                                    ContentText(
                                        item.summary,
                                        maxLines = 3,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                    // isNullOrBlank hides the whole section, label included, when
                                    // the field is null, empty or whitespace only, so cards
                                    // without it stay compact.
                                    if (!item.key_insight.isNullOrBlank()) {
                                        Spacer(Modifier.height(6.dp))
                                        Text(
                                            "团队综合成绩",
                                            style = MaterialTheme.typography.labelMedium,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant
                                        )
                                        ContentText(
                                            item.key_insight,
                                            style = MaterialTheme.typography.bodySmall,
                                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                                            maxLines = 3,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                    // Same visibility rule as the section above; this one uses
                                    // error colors for its label and body.
                                    if (!item.risk_signal.isNullOrBlank()) {
                                        Spacer(Modifier.height(4.dp))
                                        Text(
                                            "待攻克能力",
                                            style = MaterialTheme.typography.labelMedium,
                                            color = MaterialTheme.colorScheme.error
                                        )
                                        ContentText(
                                            item.risk_signal,
                                            style = MaterialTheme.typography.bodySmall,
                                            color = MaterialTheme.colorScheme.onErrorContainer,
                                            maxLines = 3,
                                            overflow = TextOverflow.Ellipsis
                                        )
                                    }
                                }
                            }
                        }
                        // The trailing spinner shows while a reload runs over an already populated
                        // list; with an empty list, the first branch above has taken over instead.
                        if (state.loading) {
                            item {
                                Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                                    CircularProgressIndicator()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
