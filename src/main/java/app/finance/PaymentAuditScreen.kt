package app.finance

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.components.PageScaffold
import app.util.formatMoney
import com.brisatra.app.data.remote.api.PaymentRecordDto

/** 收款审核: the order's payments; a pending one is approved, or rejected with a reason, then the list reloads. */
@Composable
fun PaymentAuditScreen(navController: NavController, orderId: Int, viewModel: FinancePaymentAuditViewModel = hiltViewModel()) {
    val payments by viewModel.orderPayments.collectAsState()
    val submitting by viewModel.submitting.collectAsState()
    val context = LocalContext.current
    var rejecting by remember { mutableStateOf<PaymentRecordDto?>(null) }
    LaunchedEffect(orderId) { viewModel.loadPayments(orderId) }
    val onResult: (Boolean, String) -> Unit = { ok, message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        if (ok) viewModel.loadPayments(orderId)
    }

    PageScaffold(title = "收款审核", subtitle = "订单 #$orderId", onBack = { navController.popBackStack() }) { pad ->
        LazyColumn(Modifier.padding(pad).fillMaxSize()) {
            if (payments.isEmpty()) item { Box(Modifier.fillMaxWidth().padding(32.dp), Alignment.Center) { TextSmall("暂无收款记录") } }
            items(payments) { p ->
                ItemCard(padding = 12, modifier = Modifier.padding(horizontal = 14.dp, vertical = 4.dp)) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        TextBody("${p.payment_type_label} ${formatMoney(p.amount)}")
                        TextSmall(p.status_label)
                    }
                    TextSmall(listOfNotNull(p.paid_at?.let { "支付 $it" }, p.remark).joinToString(" · "))
                    p.reject_reason?.let { TextSmall("驳回原因：$it") }
                    if (p.status == "pending") {
                        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                            OutlinedButton(onClick = { rejecting = p }, enabled = !submitting) { Text("驳回") }
                            Button(onClick = { viewModel.approve(p.id, onResult) }, enabled = !submitting) { Text("通过") }
                        }
                    }
                }
            }
        }
    }

    rejecting?.let { p ->
        var reason by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { rejecting = null },
            title = { Text("驳回收款") },
            text = { OutlinedTextField(value = reason, onValueChange = { reason = it }, label = { Text("驳回原因") }) },
            confirmButton = {
                TextButton(onClick = { viewModel.reject(p.id, reason.trim(), onResult); rejecting = null }, enabled = reason.isNotBlank()) { Text("确认驳回") }
            },
            dismissButton = { TextButton(onClick = { rejecting = null }) { Text("取消") } }
        )
    }
}
