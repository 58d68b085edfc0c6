// The reimbursement page's parts that ReportUiHelpers.ReimbursementScreen calls (area A2): summary,
// status and period filters and the record list (app/dashboard2/SalesPageLambda.kt kind 1), the
// record sheet (app/dashboard/DetailPanelLambda.kt kind 1) and the confirm dialog.
package app.report.cost

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.finance.DatePeriod
import app.finance.reimburseRecord
import app.report.ui.ChipButton
import app.report.ui.OptionalSubtitle
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.ReimburseSummaryDto
import kotlinx.coroutines.launch

private fun amount(value: Double?): String = "¥" + String.format("%,.2f", value ?: 0.0)

/**
 * The summary, the status tags (pending, done, all), the period tags (all time and the periods),
 * and the records: spinner, error with retry, empty text, or the rows; a row opens its sheet.
 */
@Composable
fun ReimbursementContent(
    summaryState: State<Any?>,
    statusState: State<String>,
    viewModel: ReimbursementViewModel,
    periodState: State<DatePeriod?>,
    resultState: State<Any>,
    selectedRecord: MutableState<CostRecordDto?>
) {
    // A missing summary shows zeros, so the card renders before the first load finishes.
    val summary = summaryState.value as? ReimburseSummaryDto
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Card {
            Text("待核销金额（元）", color = CostColors.LabelText, fontSize = 12.sp)
            Text(amount(summary?.pending_amount), color = CostColors.ValueText, fontSize = 22.sp, fontWeight = FontWeight.Bold)
            OptionalSubtitle("待核销", "${summary?.pending_count ?: 0} 笔")
            OptionalSubtitle("已核销", amount(summary?.done_amount))
            OptionalSubtitle("已核销", "${summary?.done_count ?: 0} 笔")
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            for ((key, label) in listOf(
                "pending" to "待核销 " + (summary?.pending_count ?: 0),
                "done" to "已核销 " + (summary?.done_count ?: 0),
                "all" to "全部"
            )) {
                ChipButton(label, statusState.value == key) {
                    viewModel._status.value = key
                    viewModel.loadData()
                }
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            ChipButton("全部时间", periodState.value == null) {
                viewModel._dateRange.value = null
                viewModel.loadData()
            }
            for (period in DatePeriod.options) {
                ChipButton(period.label, periodState.value == period) {
                    viewModel._dateRange.value = period
                    viewModel.loadData()
                }
            }
        }
        when (val result = resultState.value) {
            is ErrorResult -> Card {
                Text(result.message, color = CostColors.LabelText)
                TextButton(onClick = { viewModel.loadData() }) { Text("重试") }
            }
            is EmptyResult -> Card {
                Text(if (statusState.value == "pending") "暂无待核销记录" else "暂无记录", color = CostColors.LabelText)
            }
            is SuccessResult<*> -> Card {
                (result.data as List<*>).filterIsInstance<CostRecordDto>().forEachIndexed { index, record ->
                    if (index > 0) HorizontalDivider(color = CostColors.Border)
                    RecordRow(record) { selectedRecord.value = record }
                }
            }
            // NoneResult: loading.
            else -> Box(Modifier.fillMaxWidth().padding(vertical = 60.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        Spacer(Modifier.height(6.dp))
    }
}

@Composable
private fun Card(content: @Composable () -> Unit) {
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = CostColors.SheetBackground,
        border = BorderStroke(1.dp, CostColors.Border)
    ) {
        Column(Modifier.padding(14.dp)) { content() }
    }
}

/** The record's item, its category and payee, the amount and whether it is settled. */
@Composable
private fun RecordRow(record: CostRecordDto, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(record.item_name ?: "费用#${record.id}", color = CostColors.ValueText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(
                listOfNotNull(record.top_label, record.sub_label, record.reimburser).joinToString(" · "),
                color = CostColors.LabelText,
                fontSize = 11.sp
            )
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(amount(record.amount), color = CostColors.ValueText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Text(if (record.reimbursed_at != null) "已核销" else "待核销", color = CostColors.LabelText, fontSize = 11.sp)
        }
    }
}

/**
 * The record's details, and the button that asks to settle it (confirmAction true) or to undo the
 * settlement (false); both are disabled while [busy] is true. [preview], the page's result state, is not drawn
 * here: the receipts show as counts.
 */
@Composable
fun ReimbursementSheetContent(
    record: CostRecordDto,
    isReimbursed: Boolean,
    preview: MutableState<Pair<Boolean, String>?>,
    busy: State<Boolean>,
    confirmAction: MutableState<Boolean?>
) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(start = 16.dp, end = 16.dp, bottom = 18.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(record.item_name ?: "费用#${record.id}", color = CostColors.ValueText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(
                    "${record.top_label ?: ""} · ${record.sub_label ?: ""}".trim('·', ' '),
                    Modifier.padding(top = 2.dp),
                    color = CostColors.LabelText,
                    fontSize = 11.sp
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                Text(amount(record.amount), color = CostColors.ValueText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(3.dp))
                Text(if (isReimbursed) "已核销" else "待核销", color = CostColors.Selected, fontSize = 11.sp)
            }
        }
        HorizontalDivider(Modifier.padding(vertical = 12.dp), color = CostColors.Border)
        OptionalSubtitle("报销人", record.reimburser)
        OptionalSubtitle("录入人", record.creator_name)
        OptionalSubtitle("费用日期", (record.expense_date ?: "").take(10))
        OptionalSubtitle("关联订单", record.order_label)
        OptionalSubtitle("归属门店", record.store_name)
        OptionalSubtitle("收款方", record.supplier_name ?: record.payee_name)
        if (record.quantity != null) {
            OptionalSubtitle(
                "数量单价",
                String.format("%,.2f", record.quantity) + (record.unit ?: "") + " × " + amount(record.unit_price)
            )
        }
        OptionalSubtitle(
            "来源",
            when (record.source) {
                "install_task" -> "安装验收工费"
                "stock_in" -> "入库金额"
                "after_sale" -> "售后费用"
                else -> "手工录入"
            }
        )
        OptionalSubtitle("备注", record.remark)
        if (isReimbursed) {
            OptionalSubtitle("核销人", record.reimbursed_by_name)
            OptionalSubtitle("核销时间", record.reimbursed_at)
        }
        OptionalSubtitle("凭证照片", record.receipts?.takeIf { it.isNotEmpty() }?.let { "${it.size} 张" })
        OptionalSubtitle("报销凭证", record.reimburse_receipts?.takeIf { it.isNotEmpty() }?.let { "${it.size} 张" })
        Spacer(Modifier.height(16.dp))
        val buttonModifier = Modifier.fillMaxWidth().height(44.dp)
        if (!isReimbursed) {
            Button(onClick = { confirmAction.value = true }, modifier = buttonModifier, enabled = !busy.value, shape = RoundedCornerShape(10.dp)) {
                Text("核销打款")
            }
        } else {
            OutlinedButton(onClick = { confirmAction.value = false }, modifier = buttonModifier, enabled = !busy.value, shape = RoundedCornerShape(10.dp)) {
                Text("撤销核销")
            }
        }
    }
}

/** The page header has no actions of its own. */
@Composable
fun ReimbursementHeaderActions() {
}

/** Settles ([confirm] true) or undoes the record; the outcome shows as a toast, and a success closes the sheet. */
@Composable
fun ReimbursementConfirmButton(
    record: CostRecordDto?,
    viewModel: ReimbursementViewModel,
    confirm: Boolean,
    confirmAction: MutableState<Boolean?>,
    context: Context,
    selectedRecord: MutableState<CostRecordDto?>
) {
    TextButton(onClick = {
        confirmAction.value = null
        // The sheet may have been dismissed first: then there is nothing to settle.
        if (record != null) {
            viewModel._loading.value = true
            viewModel.viewModelScope.launch {
                viewModel.reimburseRecord(record.id, confirm) { ok, msg ->
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                    if (ok) selectedRecord.value = null
                }
            }
        }
    }) { Text("确定") }
}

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
