package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.shared.FinanceSelection
import app.ui.sales.reviewRejectCancelButton
import app.ui.sales.reviewRejectReasonField
import app.ui.sales.reviewThinkAgainButton
import app.ui.components.PageScaffold
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 审核 (finance_review/{type}/{id}): an order (报单), its contract, or a change of it (opened from the list, left in
 * [FinanceSelection]). The first commit's pieces draw it: [ReloadOnChangeSuspend] loads the order (not for a change),
 * [AmountCardContent] the amount, [CostChangeRow] the footer; 驳回 needs a reason, 通过 asks first; both run
 * [ReviewActionCoroutine] (a reject through SubmitActionLambda mode 0); results are toasts, and back. The first commit holds no top-level body.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun FinanceReviewScreen(navController: NavHostController, type: String, id: Int, viewModel: FinanceAuditViewModel2 = hiltViewModel()) {
    val order by viewModel.selectedOrderState.collectAsState()
    val busy by viewModel.pendingFlagState.collectAsState()
    val change = FinanceSelection.selectedAuditChange?.takeIf { type == "change" && it.id == id }
    val context = LocalContext.current
    val confirming = remember { mutableStateOf<Boolean?>(false) }
    val rejecting = remember { mutableStateOf<Boolean?>(false) }
    val reason = remember { mutableStateOf("") }
    LaunchedEffect(type, id, block = ReloadOnChangeSuspend(type, viewModel, id, null) as suspend CoroutineScope.() -> Unit)
    val title = when (type) { "contract" -> "合同审核"; "change" -> "变更审核"; else -> "订单审核" }
    val amount = change?.delta_amount ?: order?.contract_amount ?: 0.0
    val customer = change?.let { it.customer_name ?: ("客户#" + it.customer_id) } ?: order?.customer_name

    PageScaffold(title = title, onBack = { navController.popBackStack() }) { pad ->
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            ItemCard(padding = 0) {
                (AmountCardContent(if (type == "change") "变更差额" else "合同金额", type, amount, customer) as Function3<ColumnScope, A0.q_2, Int, Unit>)
                    .invoke(this, currentComposer, 0)
            }
            ItemCard(padding = 14) { CostChangeRow(type, amount, change?.reason ?: order?.remark) }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedButton(onClick = { rejecting.value = true }, enabled = !busy, modifier = Modifier.weight(1f)) { ComposeLambdaCacheK.lambdaFieldHint.invoke(this, currentComposer, 0) }
                Button(onClick = { confirming.value = true }, enabled = !busy, modifier = Modifier.weight(1f)) { Text("通过") }
            }
        }
    }

    // The labels are the first commit's ComposeLambdaCacheK entries; 再想想 and 取消 are FormFieldLambda kinds 9 and 7 on them.
    if (confirming.value == true) {
        AuditDialog(confirming, { ComposeLambdaCacheK.lambdaFieldPrefix.invoke(currentComposer, 0) }, {}, null,
            { ComposeLambdaCacheK.lambdaFieldError.invoke(this, currentComposer, 0) }, { reviewThinkAgainButton(confirming, currentComposer, 0) }) {
            viewModel.viewModelScope.launch(block = ReviewActionCoroutine(viewModel, type, true, id, null, auditResult(context, navController), null))
        }
    }
    if (rejecting.value == true) {
        // The reason field: FormFieldLambda kind 8.
        AuditDialog(rejecting, { ComposeLambdaCacheK.lambdaFieldAction.invoke(currentComposer, 0) }, { reviewRejectReasonField(reason as MutableState<Any?>, currentComposer, 0) }, reason,
            { ComposeLambdaCacheK.lambdaFieldCounter.invoke(this, currentComposer, 0) }, { reviewRejectCancelButton(rejecting, currentComposer, 0) }) {
            // The first commit's SubmitActionLambda mode 0: the trimmed reason goes with the reject.
            SubmitActionLambda(viewModel, type, id, rejecting, reason, context, navController, 0).invoke()
        }
    }
}

/** The route finance_review/{type}/{id}'s entry to [FinanceReviewScreen], called with an explicit composer. */
object FinanceReviewRoute {
    @Suppress("UNCHECKED_CAST")
    fun review(nav: NavHostController, type: String, id: Int, viewModel: FinanceAuditViewModel2?, composer: A0.q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) FinanceReviewScreen(nav, type, id) else FinanceReviewScreen(nav, type, id, viewModel)
        }
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
    }
}
