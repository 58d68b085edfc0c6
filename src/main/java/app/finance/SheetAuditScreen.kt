package app.finance

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.shared.FinanceSelection
import app.ui.components.PageScaffold
import app.util.formatMoney
import com.brisatra.app.data.remote.api.SheetAuditDto
import kotlinx.coroutines.launch

/**
 * 下单单审核: the sheet opened from the approval list (the route carries only its task id, the list leaves the sheet in
 * [FinanceSelection]), in the sections of [SheetAuditCard]; a pending sheet is approved, or rejected with a reason.
 */
@Composable
fun SheetAuditScreen(navController: NavController, sheetId: Int, viewModel: AuditViewModel = hiltViewModel()) {
    val sheet = remember(sheetId) { FinanceSelection.selectedSheetAudit?.takeIf { it.task_id == sheetId } }
    val submitting by viewModel.isSubmitting.collectAsState()
    val context = LocalContext.current
    var confirming by remember { mutableStateOf(false) }
    var rejecting by remember { mutableStateOf(false) }
    // As the audit dialogs' callbacks do: a toast, and back to the list once the action went through.
    val onResult: (Boolean, String) -> Unit = { ok, message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        if (ok) navController.popBackStack()
    }
    val submit = { approve: Boolean, reason: String? ->
        viewModel.viewModelScope.launch(block = AuditSubmitContinuation(viewModel, approve, reason, sheetId, onResult))
    }

    PageScaffold(title = "下单审核", subtitle = "下单单 #$sheetId", onBack = { navController.popBackStack() }) { pad ->
        if (sheet == null) {
            Box(Modifier.padding(pad).fillMaxWidth().padding(32.dp), Alignment.Center) { TextSmall("单据不存在或已处理") }
            return@PageScaffold
        }
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            ItemCard(padding = 16) {
                TextSmall(sheet.order_no ?: "下单单 #${sheet.task_id}")
                Text(formatMoney(sheet.contract_amount), fontSize = 30.sp, fontWeight = FontWeight.Bold, modifier = Modifier.padding(top = 4.dp))
                TextSmall(sheet.customer_name ?: "-")
                Row(Modifier.padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    TextSmall("已收 " + formatMoney(sheet.paid_amount))
                    TextSmall("待收 " + formatMoney(sheet.remaining_amount))
                    if (sheet.payment_all_collected) TextSmall("已收齐")
                }
            }
            sheet.return_reason?.let { reason ->
                ItemCard(padding = 14) {
                    Text("驳回原因", fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    TextBody(reason)
                }
            }
            Section("订单信息", orderRows(sheet))
            Section("客户信息", customerRows(sheet))
            if (sheet.finance_audit_status != null && sheet.finance_audit_status != "pending") {
                Section("财务审核", listOf("审核人" to (sheet.finance_auditor ?: "-"), "审核时间" to (sheet.finance_audit_at ?: "-")))
            }
            if (sheet.finance_audit_status == null || sheet.finance_audit_status == "pending") {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedButton(onClick = { rejecting = true }, enabled = !submitting, modifier = Modifier.weight(1f)) { Text("✕ 驳回退回") }
                    Button(onClick = { confirming = true }, enabled = !submitting, modifier = Modifier.weight(1f)) { Text("通过") }
                }
            }
        }
    }

    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            title = { Text("确认通过？") },
            confirmButton = { TextButton(onClick = { confirming = false; submit(true, null) }) { Text("确认通过") } },
            dismissButton = { TextButton(onClick = { confirming = false }) { Text("再想想") } }
        )
    }
    if (rejecting) {
        var reason by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { rejecting = false },
            title = { Text("驳回原因 *") },
            text = { OutlinedTextField(value = reason, onValueChange = { reason = it }, label = { Text("必填，退回量房师修改并通知销售") }) },
            confirmButton = {
                TextButton(onClick = { rejecting = false; submit(false, reason.trim()) }, enabled = reason.isNotBlank()) { Text("确认驳回") }
            },
            dismissButton = { TextButton(onClick = { rejecting = false }) { Text("取消") } }
        )
    }
}

/** 顾问 … 确认下单时间, as SheetAuditCard section 2 lists them. */
private fun orderRows(sheet: SheetAuditDto): List<Pair<String, String>> = buildList {
    add("顾问" to (sheet.sales_name ?: "-"))
    add("窗型系列" to (sheet.series ?: "-"))
    add("玻璃" to (sheet.glass ?: "-"))
    add("总面积" to (sheet.total_area?.let { String.format(java.util.Locale.US, "%.2f ㎡", it) } ?: "-"))
    add("开扇数量" to "${sheet.sash_count} 个")
    add("纱窗" to (sheet.screens_summary ?: if (sheet.screens_count > 0) "${sheet.screens_count} 项" else "无"))
    sheet.screen_total?.takeIf { it > 0.0 }?.let { add("纱窗金额" to formatMoney(it)) }
    add("定金" to formatMoney(sheet.deposit_amount))
    sheet.deposit_remark?.takeIf { it.isNotBlank() }?.let { add("定金转交" to it) }
    add("尾款" to formatMoney(sheet.final_payment_amount))
    add("确认下单时间" to (sheet.confirmed_at ?: "-"))
}

/** 客户 … 备注, as SheetAuditCard section 3 lists them. */
private fun customerRows(sheet: SheetAuditDto): List<Pair<String, String>> = buildList {
    add("客户" to (sheet.customer_name ?: "-"))
    add("电话" to (sheet.customer_phone ?: "-"))
    add("地址" to (sheet.address ?: "-"))
    sheet.customer_source?.takeIf { it.isNotBlank() }?.let { add("客户来源" to it) }
    sheet.remark?.takeIf { it.isNotBlank() }?.let { add("备注" to it) }
}

@Composable
private fun Section(title: String, rows: List<Pair<String, String>>) {
    ItemCard(padding = 14) {
        Text(title, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        for ((label, value) in rows) {
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                Box(Modifier.width(96.dp)) { TextSmall(label) }
                TextBody(value)
            }
        }
    }
}

/** The route finance_sheet/{id}'s entry to [SheetAuditScreen], called with an explicit composer. */
object SheetAuditRoute {
    @Suppress("UNCHECKED_CAST")
    fun sheet(nav: NavController, id: Int, viewModel: AuditViewModel?, composer: A0.q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) SheetAuditScreen(nav, id) else SheetAuditScreen(nav, id, viewModel)
        }
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, changed)
    }
}
