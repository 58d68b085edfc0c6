package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.dashboard2.approvePayment
import app.shared.FinanceSelection
import app.ui.sales.renderPaymentButton
import app.ui.sales.paymentThinkAgainButton
import app.ui.components.PageScaffold
import kotlinx.coroutines.CoroutineScope

/**
 * 收款审核 (finance_payment/{id}): the payment opened from the approval list (left in [FinanceSelection]), drawn by the first
 * commit's [AuditPaymentCardContent] (summary, details) and its order's payments ([CardContentLambda] kind 1, loaded by
 * [AuditPaymentEffect]). 通过 asks 确认通过这笔收款？ ([approvePayment]), 驳回 needs a reason; the result is a toast, and back.
 * The first commit holds no top-level body for this page, only these pieces.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun PaymentAuditScreen(navController: NavHostController, paymentId: Int, viewModel: FinancePaymentAuditViewModel = hiltViewModel()) {
    val payment = remember(paymentId) { FinanceSelection.selectedAuditPayment?.takeIf { it.id == paymentId } }
    val records by viewModel.orderPayments.collectAsState()
    val submitting by viewModel.submitting.collectAsState()
    val context = LocalContext.current
    val onDone = auditResult(context, navController)
    val confirming = remember { mutableStateOf<Boolean?>(false) }
    val rejecting = remember { mutableStateOf<Boolean?>(false) }
    val reason = remember { mutableStateOf("") }
    LaunchedEffect(payment, block = AuditPaymentEffect(payment, viewModel, null) as suspend CoroutineScope.() -> Unit)
    // The approve label (FinanceRenderers kind 8) reads the submitting flag as a MutableState.
    val submittingFlag = remember { mutableStateOf(false) }
    LaunchedEffect(viewModel) { viewModel.submitting.collect { submittingFlag.value = it } }

    PageScaffold(title = "收款审核", onBack = { navController.popBackStack() }) { pad ->
        if (payment == null) {
            Box(Modifier.padding(pad).fillMaxWidth().padding(32.dp), Alignment.Center) { TextSmall("单据不存在或已处理") }
            return@PageScaffold
        }
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            ItemCard(padding = 0) { AuditPaymentCardContent(payment, 0).invoke(this) }
            ItemCard(padding = 0) { AuditPaymentCardContent(payment, 1).invoke(this) }
            // The order's payments: the first commit's CardContentLambda kind 1.
            if (records.isNotEmpty()) ItemCard(padding = 0) { CardContentLambda(1, records).invoke(this) }
            if (payment.status == "pending") {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedButton(onClick = { rejecting.value = true }, enabled = !submitting, modifier = Modifier.weight(1f)) { ComposeLambdaCacheF.lambdaScaffoldBottom.invoke(this, currentComposer, 0) }
                    Button(onClick = { confirming.value = true }, enabled = !submitting, modifier = Modifier.weight(1f)) {
                        renderPaymentButton(this, payment, submittingFlag)
                    }
                }
            }
        }
    }

    if (confirming.value == true) {
        // The labels are the first commit's ComposeLambdaCacheF entries; 再想想 is FormFieldLambda kind 3 on its own.
        AuditDialog(confirming, { ComposeLambdaCacheF.lambdaScaffoldSnack.invoke(currentComposer, 0) }, { ComposeLambdaCacheF.lambdaScaffoldContent.invoke(currentComposer, 0) }, null,
            { ComposeLambdaCacheF.lambdaScaffoldFab.invoke(this, currentComposer, 0) }, { paymentThinkAgainButton(confirming, currentComposer, 0) }) {
            // The first commit's MultiActionFunction0 variant 2: ApproveRecordContinuation, its result a toast, and back.
            approvePayment(viewModel, payment, confirming, context, navController)
        }
    }
    if (rejecting.value == true) {
        val reasonField: @Composable () -> Unit = {
            OutlinedTextField(value = reason.value, onValueChange = { reason.value = it }, placeholder = ReviewDialogLambda.MandatoryNoteDialog, modifier = Modifier.fillMaxWidth())
        }
        AuditDialog(rejecting, ReviewDialogLambda.RejectReasonDialog, reasonField, reason, { ComposeLambdaCacheF.lambdaScaffoldEmpty.invoke(this, currentComposer, 0) },
            { TextButton(onClick = { rejecting.value = false }) { ComposeLambdaCacheF.lambdaScaffoldBadge.invoke(this, currentComposer, 0) } }) {
            viewModel.reject(payment!!.id, reason.value.trim(), onDone)
        }
    }
}

/** The audit results' callback: the first commit's LoginPromptContent kinds 0-5 ([showAuditResult]), a toast, and back once done. */
internal fun auditResult(context: android.content.Context, navController: NavHostController): (Boolean, String) -> Unit = { ok, message ->
    showAuditResult(context, navController, ok, message)
}

/**
 * The audit pages' confirm dialog: the first commit's [title], its [text] (a note, or the field of [reason]: then the confirm stays
 * off while the reason is blank), the [confirm] label and the [dismiss] button. Confirming closes it first.
 */
@Composable
internal fun AuditDialog(
    shown: MutableState<Boolean?>,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    reason: MutableState<String>?,
    confirm: @Composable RowScope.() -> Unit,
    dismiss: @Composable () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { shown.value = false },
        title = title,
        text = text,
        confirmButton = {
            TextButton(onClick = { shown.value = false; onConfirm() }, enabled = reason == null || reason.value.isNotBlank(), content = confirm)
        },
        dismissButton = dismiss,
    )
}
