package app.managerreport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.sales.DispatchingLambda
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/** The write screen under the name the route contents call, with the composer passed; a null view model means the default one. */
object ReportContentKt {
    /** Read by the status row (app.ui.sales.managerReportStatusRow) and not used: the compiled facade's class load. */
    @JvmField val marker: Any = this

    @JvmStatic
    fun reportRoute(nav: NavHostController, viewModel: ManagerReportViewModel4?, composer: Composer, changed: Int) {
        // The DI graph builds the write view model by its class, ManagerReportViewModel4.
        val content: @Composable () -> Unit = { app.managerreport.reportRoute(nav, viewModel ?: hiltViewModel<ManagerReportViewModel4>()) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

/**
 * The form of today's manager report: the day's three figures beside the month totals (each opens the day's detail), the
 * recordings with the manager's comment on each, the key customers per consultant, free text, comments, save and submit.
 * A submitted report is shown as it stands. A recording's removal (ActionCallback kind 7), its resolve-by date and a key
 * customer's sign date (the date pickers of DispatchingLambda kinds 12 and 11), 历史日报 (NavigationAction 9) and the labels
 * 已解决, 保存草稿 and the history icon are the first commit's.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun writeForm(
    nav: NavController,
    holder: ManagerReportStateHolder,
    state: ManagerReportWriteUi,
    playingUrl: String?,
    onPlayingUrlChange: (String) -> Unit,
    modifier: Modifier,
    onSubmit: () -> Unit
) {
    val edit: ((ManagerReportWriteUi) -> ManagerReportWriteUi) -> Unit = { change -> holder.uiState.value = change(holder.uiState.value) }
    val open = !state.submitted
    val context = LocalContext.current
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The report's status: the first commit's row (SectionContentLambda kind 7).
        val stateHolder = rememberUpdatedState(state)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Surface(Modifier.weight(1f), shape = RoundedCornerShape(12.dp), tonalElevation = 1.dp) { app.ui.sales.managerReportStatusRow(stateHolder, currentComposer, 0) }
            IconButton(onClick = app.finance.NavigationAction(9, nav as NavHostController), content = ManagerReportContent2.historyLabel)
        }
        // A submitted report shows its figures on the first commit's card, each opening the day's detail.
        if (!open) Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 1.dp) {
            StatsContentLambda(holder::openDrill, state.measureText.toIntOrNull() ?: 0, state.monthAccum, state.visitText.toIntOrNull() ?: 0, state.signText.toDoubleOrNull() ?: 0.0)()
        } else Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 1.dp) {
            MonthAccumCard2(state.monthAccum, state.measureText, { v -> edit { it.copy(measureText = v) } }, state.visitText, { v -> edit { it.copy(visitText = v) } },
                state.signText, { v -> edit { it.copy(signText = v) } }, state.measureText.toIntOrNull() ?: 0, state.visitText.toIntOrNull() ?: 0, state.signText.toDoubleOrNull() ?: 0.0)()
        }

        Text("一、客资分析 · 典型通话录音（${state.recordings.size}）", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        if (state.recordings.isEmpty()) Text("未添加录音点评", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        for (rec in state.recordings) {
            Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 1.dp) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text("${rec.sales_name ?: ""} · ${rec.customer_name ?: ""}", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    recordingItem(rec, playingUrl, onPlayingUrlChange, holder) { removeReportRecording(holder, rec) }
                    OutlinedTextField(rec.problem ?: "", { DraftUpdateLambda(holder, rec, 0)(it, null, null, null, null) }, Modifier.fillMaxWidth(),
                        enabled = open, label = ManagerReportContent2.problemPointTitle, placeholder = ManagerReportContent2.maxProblemHint)
                    OutlinedTextField(rec.solution ?: "", { DraftUpdateLambda(holder, rec, 0)(null, it, null, null, null) }, Modifier.fillMaxWidth(),
                        enabled = open, label = ManagerReportContent2.solutionTitle, placeholder = ManagerReportContent2.helpAdvice)
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = { DispatchingLambda(12, context, rec, DraftUpdateLambda(holder, rec, 0))() }, enabled = open) {
                            Text(rec.resolve_by?.let { "预计 $it 解决" } ?: "预计解决时间（选填）", fontSize = 13.sp)
                        }
                        FilterChip(rec.resolved == 1, { DraftUpdateLambda(holder, rec, 0)(null, null, null, rec.resolved != 1, null) }, ManagerReportContent2.resolvedLabel, enabled = open)
                    }
                }
            }
        }

        Text("二、重点客户成交跟进（${state.keyCustomers.size} 位顾问）", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        if (state.keyCustomers.isEmpty()) Text("未填写重点客户", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 13.sp)
        for (kc in state.keyCustomers) {
            Surface(shape = RoundedCornerShape(12.dp), tonalElevation = 1.dp) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    Text(kc.sales_name ?: "", fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    counterRow("报价", kc.quoted_count) { DraftUpdateLambda(holder, kc, 1)(it, null, null, null, null) }
                    counterRow("万元以上", kc.over_10k_count) { DraftUpdateLambda(holder, kc, 1)(null, it, null, null, null) }
                    counterRow("可签", kc.signable_count) { DraftUpdateLambda(holder, kc, 1)(null, null, it, null, null) }
                    TextButton(onClick = { DispatchingLambda(11, context, kc, DraftUpdateLambda(holder, kc, 1))() }, enabled = open) {
                        Text(kc.expected_sign_date?.let { "预计 $it 签单" } ?: "预计签单时间（选填）", fontSize = 13.sp)
                    }
                    OutlinedTextField(kc.remark ?: "", { DraftUpdateLambda(holder, kc, 1)(null, null, null, null, it) }, Modifier.fillMaxWidth(),
                        enabled = open, label = ManagerReportContent2.notesTitle, placeholder = ManagerReportContent2.exampleHint)
                }
            }
        }

        Text("三、其他问题反馈", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
        OutlinedTextField(state.freeText, { v -> edit { it.copy(freeText = v) } }, Modifier.fillMaxWidth(), enabled = open, minLines = 3)

        if (state.comments.isNotEmpty()) commentList(state.comments, false) {}

        if (open) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = app.dailyreport.DailyReportActionReference(7, holder), enabled = !state.saving, modifier = Modifier.weight(1f)) { ReportDialogButtonContent.SAVE_DRAFT_BUTTON(this) }
                Button(onClick = onSubmit, enabled = !state.saving, modifier = Modifier.weight(1f)) { Text("提交日报") }
            }
        }
    }
}
