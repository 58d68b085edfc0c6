// The reimbursement page (finance_reimburse) moved out of the R8 merges that hold it: SalesPageLambda kind 1 (summary,
// status and period tags, the records), app.ui.sales FinanceRenderers kinds 10 (the record rows) and 11 (the write-off
// button's label), and app.dashboard DetailPanelLambda kind 1 (the record sheet). Each kind calls its function here.
package app.dashboard2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.components.ErrorState
import app.components.FCard
import app.components.formatAmount
import app.finance.AuditPalette
import app.finance.ClipModifiers
import app.finance.DatePeriod
import app.finance.ReimburseViewModel
import app.report.ui.OptionalSubtitle
import app.ui.components.formatDateTime
import coil.compose.AsyncImage
import finance.FinanceColors
import com.brisatra.app.data.remote.api.CostRecordDto
import com.brisatra.app.data.remote.api.ReimburseSummaryDto

private fun tone(color: Long) = Color(color.toULong())

/** SalesPageLambda kind 1: the summary card, the status tags, the period tags and the records (spinner, error with retry, empty card, rows). */
@Composable
internal fun renderReimbursement(
    summaryState: State<*>, statusState: State<*>, viewModel: ReimburseViewModel, periodState: State<*>, resultState: State<*>,
    selection: MutableState<*>,
) {
    // A missing summary is allowed: every count then shows 0, so the card renders before the first load finishes.
    val summary = summaryState.value as ReimburseSummaryDto?
    val spacing = 6.dp
    FinanceSummaryCard(
        "待核销金额（元）", "¥" + formatAmount(summary?.pending_amount ?: 0.0),
        listOf(
            "待核销" to "${summary?.pending_count ?: 0} 笔",
            "已核销" to "¥" + formatAmount(summary?.done_amount ?: 0.0),
            "已核销" to "${summary?.done_count ?: 0} 笔"
        )
    )
    Row(horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // A tag is selected when the status equals its key; the tap (StatusSelectLambda kind 29) sets it and reloads.
        for ((key, label) in listOf(
            "pending" to "待核销 " + (summary?.pending_count ?: 0),
            "done" to "已核销 " + (summary?.done_count ?: 0),
            "all" to "全部"
        )) {
            FilterTag(label, (statusState.value as String?) == key) { viewModel._status.value = key; viewModel.loadData() }
        }
    }
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(spacing)) {
        // 全部时间 (ReimburseAction kind 0) clears the period; a period's tag (PeriodSelectAction) sets it; both reload.
        FilterTag("全部时间", (periodState.value as DatePeriod?) == null) { viewModel._dateRange.value = null; viewModel.loadData() }
        for (period in DatePeriod.options) {
            FilterTag(period.label, (periodState.value as DatePeriod?) == period) { viewModel._dateRange.value = period; viewModel.loadData() }
        }
    }
    when (val result = resultState.value) {
        is ErrorResult -> ErrorState(result.message, null) { viewModel.loadData() }
        is EmptyResult -> FCard(null) {
            // EmptyContentLambda kind 6 (app.dailyreport ReportActionsLambda kind 6): pending first, then done, then the rest.
            val filter = statusState.value as String?
            Text(
                if (filter == "pending") "待核销已清空，无待打款报销" else if (filter == "done") "该范围暂无已核销记录" else "暂无报销记录",
                Modifier.fillMaxWidth().padding(vertical = 24.dp), color = tone(AuditPalette.textTertiary), fontSize = 13.sp
            )
        }
        is SuccessResult<*> -> FCard(null) { Column(Modifier.padding(horizontal = 14.dp)) { renderCostList(this, result, selection) } }
        // The loading result: a spinner in a fixed-height area, so the page does not collapse.
        else -> Box(Modifier.fillMaxWidth().padding(vertical = 60.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = tone(AuditPalette.accent))
        }
    }
    Spacer(Modifier.height(spacing))
}

/** FinanceRenderers kind 10: one row per record, its badge, and a tap that selects it (CostRowClick kind 1). */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun renderCostList(scope: ColumnScope, source: Any?, payload: Any?) {
    // source must be a SuccessResult whose data is a List<CostRecordDto>; any other result throws here.
    val records = (source as SuccessResult<*>).data as List<CostRecordDto>
    for ((index, dto) in records.withIndex()) {
        // A record counts as reimbursed exactly when reimbursed_at is present.
        val reimbursed = dto.reimbursed_at != null
        val itemName = dto.item_name ?: ("费用#" + dto.id)
        // The label falls back from sub_label to top_label and then to a fixed word; the
        // reimburser falls back from reimburser to creator_name and then to "-".
        val subLabel = dto.sub_label ?: dto.top_label ?: "费用"
        val reimburser = dto.reimburser ?: dto.creator_name ?: "-"
        val expenseDate = dto.expense_date ?: ""
        val subtitle = StringBuilder()
            .append(subLabel)
            .append(" · $reimburser")
            .append(" · " + expenseDate.take(10))
            .toString()
        // StatusBadgeContent kind 1 (app.dailyreport ReportLabelContent kind 1).
        val badge: @Composable () -> Unit = {
            if (reimbursed) StatusBadge("已核销", AuditPalette.colorPrimary, AuditPalette.colorOutline) else StatusBadge("待核销", AuditPalette.colorError, AuditPalette.colorErrorOutline)
        }
        ClipModifiers.renderAuditCard(
            itemName, subtitle, formatAmount(dto.amount), actionIcon = badge,
            showDivider = index < records.size - 1,
            onClick = { (payload as MutableState<CostRecordDto?>).value = dto }
        )
    }
}

/** FinanceRenderers kind 11: the write-off button's label, a spinner while [payload] (the busy flag) is true. */
@Composable
@Suppress("UNCHECKED_CAST")
internal fun renderWriteOffButton(scope: RowScope, source: Any?, payload: Any?) {
    val busy = (payload as State<Boolean>).value
    if (busy) {
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = Color.White,
            strokeWidth = 2.dp
        )
    } else {
        // source must be the CostRecordDto being written off; its amount is shown in the
        // button label.
        val label = "确认核销打款 ¥" + formatAmount((source as CostRecordDto).amount)
        Text(
            text = label,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * DetailPanelLambda kind 1: the record's sheet, settled ([selected]) or pending. [busy] disables the button; [onConfirm]
 * takes true (核销打款, FlagSetterAction kind 7) or false (撤销, kind 8) and opens the page's confirm dialog.
 */
@Composable
internal fun renderCostRecordSheet(record: CostRecordDto, selected: Boolean, busy: State<Boolean>, onConfirm: MutableState<Boolean?>) {
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(start = 16.dp, end = 16.dp, bottom = 18.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(record.item_name ?: ("费用#" + record.id), color = tone(AuditPalette.textPrimary), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                Text(
                    ((record.top_label ?: "") + " · " + (record.sub_label ?: "")).trim('·', ' '),
                    Modifier.padding(top = 2.dp), color = tone(AuditPalette.textTertiary), fontSize = 11.sp
                )
            }
            Column(horizontalAlignment = Alignment.End) {
                Text("¥" + formatAmount(record.amount), color = tone(AuditPalette.textPrimary), fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(3.dp))
                if (selected) StatusBadge("已核销", AuditPalette.accent, AuditPalette.accentLight) else StatusBadge("待核销", AuditPalette.pending, AuditPalette.pendingLight)
            }
        }
        HorizontalDivider(Modifier.padding(vertical = 12.dp), color = tone(AuditPalette.divider))
        Spacer(Modifier.height(6.dp))
        OptionalSubtitle("报销人", record.reimburser)
        OptionalSubtitle("录入人", record.creator_name)
        OptionalSubtitle("费用日期", (record.expense_date ?: "").take(10))
        OptionalSubtitle("关联订单", record.order_label)
        OptionalSubtitle("归属门店", record.store_name)
        OptionalSubtitle("收款方", record.supplier_name ?: record.payee_name)
        OptionalSubtitle("数量单价", if (record.quantity != null) formatAmount(record.quantity) + (record.unit ?: "") + " × ¥" + formatAmount(record.unit_price ?: 0.0) else null)
        OptionalSubtitle("来源", when (record.source) {
            "install_task" -> "安装验收工费"
            "stock_in" -> "入库金额"
            "after_sale" -> "售后费用"
            else -> "手工录入"
        })
        OptionalSubtitle("备注", record.remark)
        if (selected) {
            OptionalSubtitle("核销人", record.reimbursed_by_name)
            OptionalSubtitle("核销时间", formatDateTime(record.reimbursed_at))
        }
        for ((label, photos) in listOf("凭证照片" to record.receipts, "报销凭证" to record.reimburse_receipts)) {
            if (!photos.isNullOrEmpty()) {
                Text(label, Modifier.padding(top = 8.dp), color = tone(AuditPalette.textSecondary), fontSize = 12.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(6.dp))
                Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    photos.forEach { AsyncImage(it, label, Modifier.size(72.dp)) }
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        val buttonModifier = Modifier.fillMaxWidth().height(44.dp)
        if (!selected) {
            Button(
                onClick = { onConfirm.value = true }, modifier = buttonModifier, enabled = !busy.value, shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = tone(AuditPalette.accent))
            ) { renderWriteOffButton(this, record, busy) }
        } else {
            OutlinedButton(
                onClick = { onConfirm.value = false }, modifier = buttonModifier, enabled = !busy.value, shape = RoundedCornerShape(10.dp),
                border = BorderStroke(1.dp, tone(AuditPalette.outline))
            ) {
                // CustomerFormActions kind 7 (app.dailyreport ReportActionsLambda kind 7): a spinner while busy, else 撤销核销, both in the danger colour.
                if (busy.value) CircularProgressIndicator(Modifier.size(18.dp), color = FinanceColors.danger, strokeWidth = 2.dp)
                else Text("撤销核销", color = FinanceColors.danger, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/** The summary card of the finance pages: the title, the amount, and its figures as label and value lines. */
@Composable
internal fun FinanceSummaryCard(title: String, value: String, lines: List<Pair<String, String>>) {
    FCard(null) {
        Column(Modifier.padding(14.dp)) {
            Text(title, color = tone(AuditPalette.textSecondary), fontSize = 12.sp)
            Text(value, color = tone(AuditPalette.textPrimary), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            lines.forEach { (label, text) -> OptionalSubtitle(label, text) }
        }
    }
}

/** A filter tag: filled in the accent colour when selected. */
@Composable
internal fun FilterTag(label: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick, shape = RoundedCornerShape(16.dp), color = if (selected) tone(AuditPalette.accent) else Color.White,
        border = if (selected) null else BorderStroke(1.dp, tone(AuditPalette.outline))
    ) {
        Text(label, Modifier.padding(horizontal = 12.dp, vertical = 5.dp), color = if (selected) Color.White else tone(AuditPalette.textSecondary), fontSize = 12.sp)
    }
}

/** A status tag: [label] in [color] on [background]. */
@Composable
internal fun StatusBadge(label: String, color: Long, background: Long) {
    Surface(shape = RoundedCornerShape(4.dp), color = tone(background)) {
        Text(label, Modifier.padding(horizontal = 6.dp, vertical = 2.dp), color = tone(color), fontSize = 11.sp)
    }
}
