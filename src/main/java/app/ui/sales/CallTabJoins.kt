// The AI hub's 通话 tab pieces that CallRecordsContent and CallRowItem (app/ui/callanalysis/CallRecordsContent.kt)
// build by these names: the filter row CallFilterLambda (kind 18) and a call row's card content CallPanelLambda (kind 3).
// No file holds their bodies; written from the calls and from the filters and actions the view model has.
package app.ui.sales

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.AiSalesPickerContent
import app.ai.analysis.FilterPill
import app.ai.analysis.IntentLevelBadge
import app.ai.analysis.ReportActionButtons
import app.ai.analysis.RetryAnalysis
import app.ai.analysis.colorGray
import app.ai.analysis.colorOnPrimary
import app.ai.analysis.colorYellow
import com.brisatra.app.data.remote.api.AiCallRow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import app.ai.analysis.invokeWith

/**
 * The 通话 tab's filters (a row's content: scope, composer, changed): the department menu on [departmentMenu], the sales
 * menu on [salesMenu] (their items are the first commit's AiSalesPickerContent kinds 0 and 1), and 未分析. A function of three arguments, as the composable lambda around it calls its block.
 */
@Suppress("UNCHECKED_CAST")
class CallFilterLambda(
    @Suppress("unused") val kind: Int, val state: AiAnalysisUiState, departmentMenu: Any?, val viewModel: AiAnalysisViewModel, salesMenu: Any?,
    @Suppress("unused") val flag: Boolean,
) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    private val departments = departmentMenu as MutableState<Boolean>
    private val sales = salesMenu as MutableState<Boolean>

    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        invokeWith(composer, changed) {
            Box {
                FilterPill(state.department ?: "全部部门", state.department != null) { departments.value = true }
                DropdownMenu(departments.value, { departments.value = false }) { AiSalesPickerContent(state, viewModel, departments, 0).Content() }
            }
            Box {
                val selected = state.salesOptions.firstOrNull { it.id == state.salesId }
                FilterPill(selected?.real_name ?: "全部销售", selected != null) { sales.value = true }
                DropdownMenu(sales.value, { sales.value = false }) { AiSalesPickerContent(state, viewModel, sales, 1).Content() }
            }
            FilterPill("未分析", state.analyzed == "no") { viewModel.setStatus(if (state.analyzed == "no") null else "no") }
        }
    }
}

/** A call row's card content: the customer, the sales person, time and length, the analysis state; a failed analysis is retried by the first commit's 分析失败 · 点击重试 (ReportActionButtons kind 2). */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun CallPanelLambda(enabled: Boolean, item: AiCallRow, expanded: Boolean, viewModel: AiAnalysisViewModel, kind: Int): Function2<Composer, Int, Unit> {
    val content: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                Text(item.customer_name ?: item.callee_number ?: "未知客户", color = colorYellow, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                when (item.analysis_status) {
                    "done" -> IntentLevelBadge(item.intent_level)
                    "failed" -> TextButton({ item.analysis_id?.let { viewModel.viewModelScope.launch { RetryAnalysis(viewModel, it)() } } }) {
                        ReportActionButtons.analysisFailedButton.Render(this)
                    }
                    null -> Text("待分析", color = colorGray, fontSize = 11.sp)
                    else -> Text("分析中", color = colorOnPrimary, fontSize = 11.sp)
                }
            }
            Text(listOfNotNull(item.sales_name, item.start_time, item.duration?.let { "${it}秒" }).joinToString("  "), color = colorGray, fontSize = 11.sp)
        }
    }
    return content as Function2<Composer, Int, Unit>
}

/**
 * The AI hub's tabs (kind 17: the tab row's content in its frame, app.ai.analysis.analysisHubFrame), one per entry of
 * [tabs], labelled by the first commit's ComposeBlockLambda kind 18 (app.surveyor.ui.aiTabLabel); a tap picks the tab
 * through the first commit's ResultCallback kind 1. No file holds the body.
 */
class WorkbenchContent(
    val tabs: List<app.ai.analysis.AnalysisTab>, val state: MutableState<AiAnalysisUiState>, val viewModel: AiAnalysisViewModel,
    @Suppress("unused") val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = invokeWith(composer, changed) {
        for (tab in tabs) {
            androidx.compose.material3.Tab(
                selected = state.value.selectedTab == tab,
                onClick = { app.aftersale.ui2.selectAnalysisTab(viewModel, tab) },
                text = { app.surveyor.ui.aiTabLabel(tab, state) },
            )
        }
    }
}
