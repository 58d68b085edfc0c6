package app.finance

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.shared.FinanceSelection
import app.ui.components.PageScaffold
import app.util.formatMoney

/**
 * 审核: an order (财务审单), its contract, or a change of it. For order and contract [id] is the order, read with GET orders/{id};
 * for a change it is the change opened from the list. Rejecting needs a reason; done, the page goes back.
 */
@Composable
fun FinanceReviewScreen(navController: NavController, type: String, id: Int, viewModel: FinanceAuditViewModel2 = hiltViewModel()) {
    val order by viewModel.selectedOrderState.collectAsState()
    val busy by viewModel.pendingFlagState.collectAsState()
    val change = FinanceSelection.selectedAuditChange?.takeIf { type == "change" && it.id == id }
    val context = LocalContext.current
    var reason by remember { mutableStateOf("") }
    LaunchedEffect(type, id) { viewModel.loadOrder(change?.order_id ?: id) }
    val onDone: (Boolean, String) -> Unit = { ok, message ->
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        if (ok) navController.popBackStack()
    }
    val title = when (type) { "contract" -> "合同审核"; "change" -> "变更审核"; else -> "订单审核" }

    PageScaffold(title = title, onBack = { navController.popBackStack() }) { pad ->
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            order?.let { o ->
                ItemCard(padding = 12) {
                    TextBody(o.customer_name ?: "订单 #${o.id}")
                    TextSmall("合同金额 ${formatMoney(o.contract_amount)} · 已收 ${formatMoney(o.paid_amount)}")
                    o.remark?.let { TextSmall(it) }
                }
            }
            change?.let { c ->
                ItemCard(padding = 12) {
                    TextBody("变更金额 ${formatMoney(c.delta_amount)}")
                    listOfNotNull(c.delta_handling_label, c.reason, c.initiator_name?.let { "发起人 $it" }).forEach { TextSmall(it) }
                }
            }
            OutlinedTextField(value = reason, onValueChange = { reason = it }, label = { Text("驳回原因") }, modifier = Modifier.fillMaxWidth())
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(onClick = { viewModel.review(type, false, id, reason.trim(), onDone) }, enabled = !busy && reason.isNotBlank(), modifier = Modifier.weight(1f)) { Text("驳回") }
                Button(onClick = { viewModel.review(type, true, id, null, onDone) }, enabled = !busy, modifier = Modifier.weight(1f)) { Text("通过") }
            }
        }
    }
}

/** The route finance_review/{type}/{id}'s entry to [FinanceReviewScreen], called with an explicit composer. */
object FinanceReviewRoute {
    @Suppress("UNCHECKED_CAST")
    fun review(nav: NavController, type: String, id: Int, viewModel: FinanceAuditViewModel2?, composer: A0.q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) FinanceReviewScreen(nav, type, id) else FinanceReviewScreen(nav, type, id, viewModel)
        }
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, changed)
    }
}
