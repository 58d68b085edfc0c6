// The sales-report sheet's content as the hub's 销售报告 tab (app.ui.callanalysis.PeriodicSalesReportContent) builds
// it: the sales menu's [menuExpanded], the chosen sales person's id [selectedSales], the [period] preset and the sheet's
// [showDialog]. No file holds this body; written from its call and the tab's endpoint (POST ai-analysis/sales-report
// through CreateSalesReportAction).
package app.ui.report

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.ai.analysis.AiAnalysisUiState
import app.ai.analysis.AiAnalysisViewModel
import app.ai.analysis.CreateSalesReportAction
import app.ai.analysis.FilterPill
import app.ai.analysis.PillRow
import app.ai.analysis.colorGray
import app.ai.analysis.colorYellow
import kotlinx.coroutines.launch
import app.ai.analysis.invokeWith

/** The report's periods: whole weeks and months. */
private val periods = listOf("week" to "本周", "lastweek" to "上周", "month" to "本月", "lastmonth" to "上月")

/**
 * Draws the sales-report sheet as a function of column scope, composer and changed flags; it reads
 * the shared states and writes back menu visibility, the chosen sales id, the period key and the
 * sheet's visibility.
 */
class ReportDialogContent(
    private val menuExpanded: MutableState<*>,
    private val state: AiAnalysisUiState,
    private val selectedSales: MutableState<*>,
    private val period: MutableState<*>,
    private val viewModel: AiAnalysisViewModel,
    private val showDialog: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // These casts are unchecked, so a state holding another type fails only when its value is
        // read or written.
        val expanded = menuExpanded as MutableState<Boolean>
        val sales = selectedSales as MutableState<Int?>
        val preset = period as MutableState<String>
        val shown = showDialog as MutableState<Boolean>
        invokeWith(composer, changed) {
            Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text("生成销售报告", color = colorYellow, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Box {
                    // Null when no id is chosen or the chosen id is not among salesOptions, and
                    // then the gray placeholder is shown.
                    val option = state.salesOptions.firstOrNull { it.id == sales.value }
                    // Tapping anywhere on the row opens the menu, which is anchored to the
                    // surrounding Box.
                    Row(Modifier.fillMaxWidth().clickable { expanded.value = true }.padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(option?.real_name ?: "选择销售", color = if (option == null) colorGray else colorYellow, fontSize = 14.sp)
                        Text("▾", color = colorGray)
                    }
                    // Dismissing the menu closes it and leaves the current selection as it was.
                    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                        // One click stores that option's id and closes the menu, so the label
                        // above switches to its real_name.
                        state.salesOptions.forEach { o ->
                            DropdownMenuItem(text = { Text(o.real_name.orEmpty()) }, onClick = { sales.value = o.id; expanded.value = false })
                        }
                    }
                }
                // A pill is highlighted while the preset equals its key, and tapping it stores
                // that key. For example, tapping 上月 stores "lastmonth".
                PillRow { periods.forEach { (key, label) -> FilterPill(label, preset.value == key) { preset.value = key } } }
                // The enabled flag only covers the sales id, so onClick checks again. If
                // presetRange gives a null start or end, nothing is sent and the sheet stays open.
                Button(onClick = {
                    val id = sales.value
                    val (start, end) = AiAnalysisViewModel.presetRange(preset.value)
                    if (id != null && start != null && end != null) {
                        // The request runs in the view model's scope, so closing the sheet on the
                        // next line does not cancel it.
                        viewModel.viewModelScope.launch { CreateSalesReportAction(viewModel)(id, start, end) }
                        // The sheet closes as soon as the request starts, without waiting for its
                        // result.
                        shown.value = false
                    }
                }, enabled = sales.value != null, modifier = Modifier.fillMaxWidth()) { Text("生成报告") }
            }
        }
    }
}
