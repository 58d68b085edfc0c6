/*
 * Builds the group-report screen and its list rows. The top area picks a period through pills and
 * starts a report via vm.generateReport. Below it, a header counts the loaded reports and offers a
 * refresh. The history list then renders each GroupReportRow from ui.groupRows with open and
 * delete actions. State comes in only through AiAnalysisUiState, and every change goes out through
 * view-model calls.
 */
package app.ai.analysis

import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.brisatra.app.data.remote.api.GroupReportRow
import app.surveyor.ui.groupReportCard

// 客群报告页与报告列表行。
private val PERIOD_OPTIONS = listOf("week" to "本周", "lastweek" to "上周", "month" to "本月", "lastmonth" to "上月")

/**
 * The screen is stateless: what it shows depends only on ui, and each action is forwarded to vm.
 */
@Composable
fun GroupReportScreen(ui: AiAnalysisUiState, vm: AiAnalysisViewModel) {
    Column(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 10.dp)) {
            // Each pill is active when ui.reportPeriod equals its key, such as "week". Tapping it
            // passes that key to vm.setPeriod.
            PillRow {
                PERIOD_OPTIONS.forEach { (p, label) ->
                    FilterPill(label, active = ui.reportPeriod == p) { vm.setPeriod(p) }
                }
            }
            Spacer(Modifier.height(10.dp))
            // The button takes no period argument, so the report runs for whatever period vm
            // currently holds.
            ActionButton("开始客群汇总", onClick = { vm.generateReport() }, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(6.dp))
            Text("对所选时间段内全部客户的已分析通话做群体分析：共性疑虑、共性问题、需求热点、应对建议", fontSize = 11.sp, color = Gray, lineHeight = 16.sp)
        }
        HorizontalDivider(thickness = 0.5.dp, color = Hairline)
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count is of the rows currently loaded in ui.groupRows.
            Text("历史报告 ${ui.groupRows.size} 份", fontSize = 11.sp, color = Gray)
            // Refresh launches loadGroupReportAction in the view model's own scope. The load
            // therefore runs there rather than in a scope tied to this composable.
            TextButton(onClick = { vm.viewModelScope.launch { vm.loadGroupReportAction() } }) { Text("刷新", fontSize = 11.sp) }
        }
        when {
            // The loading label shows only while nothing is loaded. Once rows exist, a reload
            // keeps the old list visible without a label.
            ui.groupLoading && ui.groupRows.isEmpty() -> LabelRow("LOADING…")
            // This hint appears when the list is empty and not loading. When there are rows,
            // neither label appears.
            ui.groupRows.isEmpty() -> LabelRow("暂无报告，选择时间段后点「开始客群汇总」")
        }
        LazyColumn(
            Modifier.fillMaxSize(),
            contentPadding = PaddingValues(14.dp, 4.dp, 14.dp, 4.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Tapping a row opens it through vm.openReport. 删除 calls vm.deleteReport at once, with
            // no confirmation step here.
            items(ui.groupRows) { r ->
                ReportRow(r,
                    onTap = { vm.openReport(r) },
                    onAction = { vm.deleteReport(r) }
                )
            }
        }
    }
}

/**
 * A bordered Panel card with rounded corners. Tapping anywhere on the card calls onTap, while the
 * trailing button calls onAction.
 */
@Composable
fun ReportRow(row: GroupReportRow, onTap: () -> Unit, onAction: () -> Unit) {
    Surface(onClick = onTap, shape = RoundedCornerShape(12.dp), color = Panel, border = BorderStroke(1.dp, Hairline)) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The label is the group report card (app.surveyor.ui.groupReportCard, whose 查看报告 opens it too).
            // weight(1f) keeps room for the delete button.
            Box(Modifier.weight(1f)) { groupReportCard(row, onTap) }
            // Because this button has its own click handler, tapping it runs onAction rather than
            // the card's onTap.
            TextButton(onClick = onAction) { Text("删除", fontSize = 11.sp) }
        }
    }
}
