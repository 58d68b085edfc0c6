package app.finance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import app.dashboard2.approveSheet
import app.shared.FinanceSelection
import app.ui.sales.sheetRejectCancelButton
import app.ui.sales.sheetRejectReasonField
import app.ui.sales.sheetThinkAgainButton
import app.ui.components.PageScaffold

/**
 * 下单审核 (finance_sheet/{id}): the sheet opened from the approval list (the route carries its task id, the list leaves the
 * sheet in [FinanceSelection]), drawn by the first commit's [SheetAuditCard] sections (header, 驳回原因, order, customer, the
 * finance audit once done). 通过 is confirmed and sent by MultiActionFunction0 variant 3 ([approveSheet]); 驳回退回 needs a reason and is sent by
 * AuditActionLambda case 0 ([rejectSheet]). Results are toasts, and back. The first commit holds no top-level body.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun SheetAuditScreen(navController: NavHostController, sheetId: Int, viewModel: AuditViewModel = hiltViewModel()) {
    val sheet = remember(sheetId) { FinanceSelection.selectedSheetAudit?.takeIf { it.task_id == sheetId } }
    val submitting by viewModel.isSubmitting.collectAsState()
    val context = LocalContext.current
    val confirming = remember { mutableStateOf<Boolean?>(false) }
    val rejecting = remember { mutableStateOf<Boolean?>(false) }
    val reason = remember { mutableStateOf("") }

    PageScaffold(title = "下单审核", onBack = { navController.popBackStack() }) { pad ->
        if (sheet == null) {
            Box(Modifier.padding(pad).fillMaxWidth().padding(32.dp), Alignment.Center) { TextSmall("单据不存在或已处理") }
            return@PageScaffold
        }
        val pending = sheet.finance_audit_status == null || sheet.finance_audit_status == "pending"
        Column(Modifier.padding(pad).fillMaxSize().verticalScroll(rememberScrollState()).padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            for (section in listOfNotNull(0, sheet.return_reason?.let { 1 }, 2, 3, if (pending) null else 4)) {
                ItemCard(padding = 0) { SheetAuditCard(sheet, section).invoke(this, currentComposer, 0) }
            }
            if (pending) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    OutlinedButton(onClick = { rejecting.value = true }, enabled = !submitting, modifier = Modifier.weight(1f)) { ComposeLambdaCacheL.lambdaTabTwo.invoke(this, currentComposer, 0) }
                    Button(onClick = { confirming.value = true }, enabled = !submitting, modifier = Modifier.weight(1f)) { Text("通过") }
                }
            }
        }
    }

    // The labels are the first commit's ComposeLambdaCacheL entries; 再想想 and 取消 are FormFieldLambda kinds 12 and 10 on them.
    if (confirming.value == true) {
        AuditDialog(confirming, { ComposeLambdaCacheL.lambdaTabFive.invoke(currentComposer, 0) }, {}, null,
            { ComposeLambdaCacheL.lambdaTabThree.invoke(this, currentComposer, 0) }, { sheetThinkAgainButton(confirming, currentComposer, 0) }) {
            // The first commit's MultiActionFunction0 variant 3: AuditSubmitContinuation, its result a toast, and back.
            approveSheet(viewModel, sheet, confirming, context, navController)
        }
    }
    if (rejecting.value == true) {
        // The reason field: FormFieldLambda kind 11.
        AuditDialog(rejecting, { ComposeLambdaCacheL.lambdaTabEight.invoke(currentComposer, 0) }, { sheetRejectReasonField(reason as MutableState<Any?>, currentComposer, 0) }, reason,
            { ComposeLambdaCacheL.lambdaTabSix.invoke(this, currentComposer, 0) }, { sheetRejectCancelButton(rejecting, currentComposer, 0) }) {
            // The first commit's AuditActionLambda case 0: the trimmed reason goes with the reject.
            rejectSheet(viewModel, sheet, rejecting, reason, context, navController)
        }
    }
}

/** The route finance_sheet/{id}'s entry to [SheetAuditScreen], called with an explicit composer. */
object SheetAuditRoute {
    @Suppress("UNCHECKED_CAST")
    fun sheet(nav: NavHostController, id: Int, viewModel: AuditViewModel?, composer: A0.q_2, changed: Int) {
        val content: @Composable () -> Unit = {
            if (viewModel == null) SheetAuditScreen(nav, id) else SheetAuditScreen(nav, id, viewModel)
        }
        (content as Function2<A0.q_2, Int, Unit>).invoke(composer, 1)
    }
}
