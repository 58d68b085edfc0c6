// The names the reimbursement page's frame (app.report.ui.ReimbursementScreen) calls: its content and record sheet
// hand on to the first commit's bodies (app/dashboard2/ReimbursementBody.kt), the confirm button to its CostRecordSaveCallback;
// the header, whose actions no file holds, and the confirm dialog's other parts are written from the frame's calls.
package app.report.cost

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dashboard2.renderCostRecordSheet
import app.dashboard2.renderReimbursement
import app.finance.DatePeriod
import app.finance.CostDialogContent
import com.brisatra.app.data.remote.api.CostRecordDto

private fun amount(value: Double?): String = "¥" + String.format("%,.2f", value ?: 0.0)

/** The page's scrolling content: SalesPageLambda kind 1; a row opens its sheet through [selectedRecord]. */
@Composable
fun ReimbursementContent(
    summaryState: State<Any?>,
    statusState: State<String>,
    viewModel: ReimbursementViewModel,
    periodState: State<DatePeriod?>,
    resultState: State<Any>,
    selectedRecord: MutableState<CostRecordDto?>
) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        renderReimbursement(summaryState, statusState, viewModel, periodState, resultState, selectedRecord)
    }
}

/** The record's sheet: DetailPanelLambda kind 1 ([preview], the page's result state, is not read by it). */
@Composable
fun ReimbursementSheetContent(
    record: CostRecordDto,
    isReimbursed: Boolean,
    preview: MutableState<Pair<Boolean, String>?>,
    busy: State<Boolean>,
    confirmAction: MutableState<Boolean?>
) = renderCostRecordSheet(record, isReimbursed, busy, confirmAction)

/** The page header has no actions of its own. */
@Composable
fun ReimbursementHeaderActions() {
}

/**
 * The first commit's CostDialogContent variant 0 (this call's compiled form, the same six arguments): its 确认 settles ([confirm] true)
 * or undoes the record through CostRecordSaveCallback (a toast tells the outcome, a success closes the sheet).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ReimbursementConfirmButton(
    record: CostRecordDto?,
    viewModel: ReimbursementViewModel,
    confirm: Boolean,
    confirmAction: MutableState<Boolean?>,
    context: Context,
    selectedRecord: MutableState<CostRecordDto?>
) = CostDialogContent(record, viewModel, confirm, confirmAction as MutableState<Any?>, context, selectedRecord as MutableState<Any?>).invoke()

@Composable
fun ReimbursementDismissButton(confirmAction: MutableState<Boolean?>) {
    TextButton(onClick = { confirmAction.value = null }) { Text("取消") }
}

@Composable
fun ReimbursementConfirmTitle(confirm: Boolean) {
    Text(if (confirm) "确认核销打款" else "确认撤销核销")
}

@Composable
fun ReimbursementConfirmText(confirm: Boolean, record: CostRecordDto?) {
    val what = (record?.item_name ?: "费用#${record?.id ?: ""}") + "（" + amount(record?.amount) + "）"
    Text(if (confirm) "确认已向报销人打款 $what？" else "确认撤销 $what 的核销？")
}
