package app.ui.callanalysis

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import app.customer.form.FollowUpDetailDialog
import app.customer.form.LazyItemContent
import app.customer.form.CustomerInfoItem
import app.customer.form.FormLabelContent
import app.customer.form.StateActionLambda
import app.customer.form.ActionButtonLambda
import app.customer.form.UploadDrawingAction
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.customer.form.PaymentSummarySection
import app.aftersale.ui.CustomerItem
import app.ui.sales.renderFollowUpRow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.camera.ErrorResult
import app.camera.PaymentStateUpdater
import app.camera.SuccessResult
import app.callrecord.CallInfo
import app.customer.form.CallSummaryCollector
import app.customer.form.CallSummaryResetAction
import app.customer.form.CustomerActionHandler
import app.customer.form.DetailAction
import app.customer.form.StateResetAction
import app.customer.form.CallNoteBuilder
import app.customer.sheets.CustomerSheets
import app.customer.sheets.AfterSaleForm
import app.customer2.StateSetterAction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import app.customer.form.CustomerFollowUpViewModel
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.FollowUpDto
import com.brisatra.app.data.remote.api.OrderDto
import com.brisatra.app.data.remote.api.SalesUserDto

/**
 * 客户详情 (route customer/{id}): the customer from GET customers/{id} and its follow-ups from
 * GET customers/{id}/follow-ups, through [CustomerFollowUpViewModel]; a spinner while loading, the
 * error with 重试; the first commit's customer card, payment summary (PaymentSummarySection) and action row (新建订单 opens the quick order sheet), a link to the edit records; each follow-up is the first commit's row (SalesListItemRenderer kind 5), a tap opens its detail dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DetailScreen.showById(navController: NavHostController, id: Int, viewModel: CustomerFollowUpViewModel = hiltViewModel()) {
    val state = viewModel.uiState.collectAsState()
    val followUps = viewModel.followUps.collectAsState()
    val message = viewModel.errorMessage.collectAsState()
    val context = LocalContext.current
    val closed = viewModel.mutableIsLoading.collectAsState()
    val deleting = remember { mutableStateOf(false) }
    val action = remember { mutableStateOf<DetailAction?>(DetailAction.NONE) }
    val callInfo = remember { mutableStateOf<CallInfo?>(null) }
    // 转移 (ASSIGN), 客户阶段 (STAGE) and 退回公海 (RETURN) set the page's mode through the first commit's StateResetAction 14, 15, 17.
    @Suppress("UNCHECKED_CAST") val setMode = remember { listOf(14, 15, 17).map { StateResetAction(it, action as MutableState<Any?>) } }
    // 转移: the chosen sales user's id (the body's reminderState), sent with the confirmation.
    val transferTarget = remember { mutableStateOf("") }
    val afterSale = remember { mutableStateOf(false) }
    val salesUsers = viewModel.mutablePayments.collectAsState()
    // The tags that the card's menu offers: the view model's tag list.
    val tags = viewModel.measures.collectAsState().value
    val tagOptions = remember(tags) { mutableStateOf(tags) }
    val openedFollowUp = remember { mutableStateOf<FollowUpDto?>(null) }
    // The payment summary and its payments, which the load fetches (payments/customers/{id}/summary).
    val paymentSummary = viewModel.mutableSelectedFollowUp.collectAsState()
    val payments = viewModel.mutableLogs.collectAsState()
    // The summary's order as the load fetched it (orders/{id}): its contract audit, photos and pending change, as the first
    // commit's orderPaymentItemContent (app.order.ui, out) hands them to the summary.
    val order = (viewModel.selectedBuilding.collectAsState().value as? Result<*>)?.getOrNull() as OrderDto?
    // The progress payment's busy flag (addProgressPaymentCoroutine).
    val saving = viewModel.mutableHasError.collectAsState()
    // The last contract or audit submission's message.
    val submitted = viewModel._operationResult.collectAsState()
    // The payment whose 提交审核 was tapped: its type and amount (PaymentStateUpdater).
    val paymentType = remember { mutableStateOf<Any?>(null) }
    val paymentAmount = remember { mutableStateOf<Any?>(0) }
    @Suppress("UNCHECKED_CAST") val onSubmitForAudit = remember { PaymentStateUpdater(paymentType, paymentAmount, action as MutableState<Any?>, 1) }
    // The latest measure task (measure-tasks/latest-by-customer), and whether its delete is being confirmed.
    val measure = viewModel.mutableDetail.collectAsState()
    val deletingMeasure = remember { mutableStateOf(false) }
    // The customer's drawings (customers/{id}/drawings): a picked file is uploaded and registered by the first commit's
    // UploadDrawingAction; the one whose 删除 was tapped (its position) is confirmed first.
    val drawings = viewModel.mutableTags.collectAsState()
    val uploadingDrawing = viewModel.mutableCanSubmit.collectAsState()
    val deletingDrawing = remember { mutableStateOf<Int?>(null) }
    val drawingPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) viewModel.viewModelScope.launch { UploadDrawingAction(viewModel, context, uri, id)() }
    }
    deletingDrawing.value?.let { index ->
        AlertDialog(onDismissRequest = { deletingDrawing.value = null },
            confirmButton = { TextButton(onClick = { deletingDrawing.value = null; viewModel.removeDrawing(id, index) }) { ActionButtonLambda.DeleteConfirmButton(this, currentComposer, 0) } },
            dismissButton = { TextButton(onClick = { deletingDrawing.value = null }) { Text("取消") } },
            title = { FormLabelContent.deleteDrawingTitle(currentComposer, 0) }, text = { Text(drawings.value.getOrNull(index)?.name.orEmpty()) })
    }
    openedFollowUp.value?.let { FollowUpDetailDialog(it, { openedFollowUp.value = null }, id, currentComposer, 0) }
    // The first commit's title and message (FormLabelContent 9, 10); 确定 runs StateActionLambda case 0 (closes, deletes the task).
    if (deletingMeasure.value) AlertDialog(onDismissRequest = { deletingMeasure.value = false },
        confirmButton = { TextButton(onClick = remember { StateActionLambda(viewModel, 0, deletingMeasure) }) { Text("确定") } },
        dismissButton = { TextButton(onClick = { deletingMeasure.value = false }) { Text("取消") } },
        title = { FormLabelContent.deleteMeasureTaskTitle(currentComposer, 0) }, text = { FormLabelContent.deleteMeasureTaskMessage(currentComposer, 0) })
    LaunchedEffect(id) {
        viewModel.loadDetail(id)
        // A finished call with this customer (SheetUiHelpers.pendingCallInfo) opens its summary.
        @Suppress("UNCHECKED_CAST")
        (CallSummaryCollector(id, callInfo, action, null) as suspend (CoroutineScope) -> Unit)(this)
    }
    // A call made from this page: its summary opens when the app comes back (the first commit's ResumeObserver kind 1).
    val lifecycleOwner = androidx.compose.ui.platform.LocalLifecycleOwner.current
    androidx.compose.runtime.DisposableEffect(lifecycleOwner, id) {
        @Suppress("UNCHECKED_CAST")
        val observer = app.measure.ResumeObserver(id, callInfo as MutableState<Any?>, action as MutableState<Any?>)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    // Deleted, abandoned or returned to the pool: the customer is no longer the user's to see here.
    LaunchedEffect(closed.value) { if (closed.value) navController.popBackStack() }
    if (deleting.value) AlertDialog(onDismissRequest = { deleting.value = false },
        confirmButton = { TextButton(onClick = { deleting.value = false; viewModel.deleteCustomer(id) }) { Text("确定") } },
        dismissButton = { TextButton(onClick = { deleting.value = false }) { Text("取消") } },
        title = { Text("删除客户") }, text = { Text("确定要删除该客户吗？") })
    // 退回公海, confirmed with the first commit's 确认退回 and 取消 (ActionButtonLambda 13, 14).
    if (action.value == DetailAction.RETURN) AlertDialog(onDismissRequest = { action.value = DetailAction.NONE },
        confirmButton = { TextButton(onClick = { action.value = DetailAction.NONE; viewModel.returnToPublicSea(id) }) { ActionButtonLambda.ReloadButton(this, currentComposer, 0) } },
        dismissButton = { TextButton(onClick = { action.value = DetailAction.NONE }) { ActionButtonLambda.DismissOutlinedButton(this, currentComposer, 0) } },
        title = { Text("退回公海") })
    if (action.value == DetailAction.ASSIGN) AlertDialog(onDismissRequest = { action.value = DetailAction.NONE },
        confirmButton = { TextButton(onClick = { action.value = DetailAction.NONE; viewModel.assignCustomer(id, transferTarget.value) },
            enabled = transferTarget.value.isNotEmpty()) { Text("确定") } },
        dismissButton = { TextButton(onClick = { action.value = DetailAction.NONE }) { Text("取消") } },
        title = { Text("转移客户") },
        text = {
            Column {
                Text("确定要转移该客户吗？")
                val owner = ((state.value as? SuccessResult<*>)?.data as CustomerDto?)?.owner_id
                salesUsers.value.filterIsInstance<SalesUserDto>().filter { it.id != owner }.forEach { user ->
                    TextButton(onClick = { transferTarget.value = user.id.toString() }) {
                        Text(user.real_name ?: user.username, fontWeight = if (transferTarget.value == user.id.toString()) FontWeight.Bold else FontWeight.Normal)
                    }
                }
            }
        })
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("客户详情") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "返回")
                    }
                }
            )
        }
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            when (val s = state.value) {
                is ErrorResult -> Column(Modifier.align(Alignment.Center).padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(s.message, color = MaterialTheme.colorScheme.error)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = { viewModel.loadCustomerDetail(id) }) { Text("重试") }
                }
                is SuccessResult<*> -> {
                    val customer = s.data as CustomerDto
                    // 新建订单's quick order: the sheet (CustomerSheetLambda kind 1's ordinal 2) with the kind's dismiss (StateSetterAction 28).
                    if (action.value == DetailAction.QUICK_ORDER) {
                        @Suppress("UNCHECKED_CAST") val dismiss = remember { StateSetterAction(action as MutableState<Any?>, 28) }
                        ModalBottomSheet(onDismissRequest = dismiss) { CustomerSheets.CustomerContextSheet(customer, id, viewModel, context, dismiss, currentComposer, 0) }
                    }
                    // A payment's 提交审核: the sheet (the kind's ordinal 10) of the payment's type and amount, with the kind's dismiss (26).
                    if (action.value == DetailAction.PAYMENT_SUBMIT) {
                        @Suppress("UNCHECKED_CAST") val dismiss = remember { StateSetterAction(action as MutableState<Any?>, 26) }
                        ModalBottomSheet(onDismissRequest = dismiss) {
                            CustomerSheets.AmountSheet(customer, paymentType.value as String?, (paymentAmount.value as Number).toDouble(), viewModel, dismiss, currentComposer, 0)
                        }
                    }
                    // 补签合同's contract signing: the sheet (the kind's ordinal 1) of the summary's order, with the kind's dismiss (27).
                    if (action.value == DetailAction.SIGN_CONTRACT) {
                        @Suppress("UNCHECKED_CAST") val dismiss = remember { StateSetterAction(action as MutableState<Any?>, 27) }
                        ModalBottomSheet(onDismissRequest = dismiss) {
                            CustomerSheets.SelectionSheet(id, paymentSummary.value?.orderId, viewModel, context, dismiss, currentComposer, 0)
                        }
                    }
                    // 报售后: the customer's after-sale sheet (AfterSaleForm, over the first commit's LoadAfterSaleOrders and submitAfterSale).
                    if (afterSale.value) ModalBottomSheet(onDismissRequest = { afterSale.value = false }) { AfterSaleForm(id, viewModel) { afterSale.value = false } }
                    // The card's tag chip (the first commit's ResetFormAction 12 sets TAG): the customer's tags (the kind's ordinal 8).
                    if (action.value == DetailAction.TAG) {
                        val dismiss = remember { { action.value = DetailAction.NONE } }
                        ModalBottomSheet(onDismissRequest = dismiss) { CustomerSheets.IndexOptionsSheet(id, viewModel, dismiss, currentComposer, 0) }
                    }
                    // 客户阶段: the customer's stage (the kind's ordinal 7).
                    if (action.value == DetailAction.STAGE) {
                        val dismiss = remember { { action.value = DetailAction.NONE } }
                        ModalBottomSheet(onDismissRequest = dismiss) { CustomerSheets.StageSheet(id, customer.stage, viewModel, dismiss, currentComposer, 0) }
                    }
                    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(bottom = 80.dp)) {
                        val call = callInfo.value
                        if (action.value == DetailAction.CALL_SUMMARY && call != null) item {
                            CallSummaryForm(call, onSkip = CallSummaryResetAction(0, action, callInfo, viewModel, context)) { content ->
                                CallNoteBuilder(call, viewModel, context, id, { callInfo.value = null; action.value = DetailAction.NONE },
                                    mutableStateOf(content), mutableStateOf(""), mutableStateOf(""))()
                            }
                        }
                        // The first commit's customer card (CustomerInfoItem: the edit pen opens customer-info/{id}, 导航 the
                        // map, the tag menu sets a group tag, the tag chip opens the tag sheet) and its action row (TicketScreenContent's CustomerItem: 打电话,
                        // 添加跟进, 量尺, 新建订单).
                        item { CustomerInfoItem(viewModel, customer, context, navController, id, tagOptions, action, action)() }
                        // The payment summary, where the first commit's list builder puts its PageSectionLambda(viewModel, customer,
                        // ...) (in no file): the first commit's PaymentSummarySection, the placeholder's 新建订单 opening the quick
                        // order; 补签合同 opens the contract signing (SIGN_CONTRACT), a payment's 提交审核 its audit submission (PAYMENT_SUBMIT);
                        // once the contract is approved, 添加一笔收款（进度款）'s dialog adds a progress payment (addProgressPaymentCoroutine).
                        item {
                            PaymentSummarySection(paymentSummary.value, payments.value, { action.value = DetailAction.PAYMENT_RECORD },
                                onSubmitForAudit, order?.contract_audit_status, order?.contract_audit_reason, order?.contract_photos,
                                { action.value = DetailAction.QUICK_ORDER }, { action.value = DetailAction.SIGN_CONTRACT }, emptyList<Any>(), null, null,
                                order?.change_status == "pending", saving.value, { amount, remark ->
                                    paymentSummary.value?.let { viewModel.addProgressPayment(it.orderId, id, amount as Double, remark as String) }
                                }, currentComposer, 0, 0)
                        }
                        item { CustomerItem(context, customer, navController, id, action) }
                        // The latest order's row (#id 查看 >, the order's page): the first commit's LazyItemContent kind 0.
                        customer.latest_order_id?.let { orderId -> item { LazyItemContent(0, navController, orderId)() } }
                        // The drawings, each by its name with 删除, and the first commit's 上传图纸 (ActionButtonLambda 22), busy while one uploads.
                        itemsIndexed(drawings.value) { index, drawing ->
                            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                                Text(drawing.name ?: drawing.url, Modifier.weight(1f), fontSize = 14.sp)
                                TextButton(onClick = { deletingDrawing.value = index }) { ActionButtonLambda.DeleteItemButton(this, currentComposer, 0) }
                            }
                        }
                        item {
                            TextButton(onClick = { drawingPicker.launch("*/*") }, Modifier.padding(horizontal = 8.dp), enabled = !uploadingDrawing.value) {
                                ActionButtonLambda.UploadDrawingButton(this, currentComposer, 0)
                            }
                        }
                        // The latest measure task: its number and status, and the first commit's 删除量尺任务 icon (FormLabelContent 5).
                        measure.value?.let { task ->
                            item {
                                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text("量尺任务 #${task.id}  ${task.status.orEmpty()}", Modifier.weight(1f), fontSize = 14.sp)
                                    IconButton(onClick = { deletingMeasure.value = true }) { FormLabelContent.deleteMeasureTaskIcon(currentComposer, 0) }
                                }
                            }
                        }
                        item {
                            Row(Modifier.padding(horizontal = 12.dp).horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                OutlinedButton(onClick = setMode[2]) { Text("退回公海") }
                                OutlinedButton(onClick = setMode[1]) { Text("客户阶段") }
                                // 废弃 (CustomerActionHandler kind 1); an abandoned customer is offered its recovery instead (kind 2, 已从废弃库恢复).
                                if (customer.abandoned == 1) OutlinedButton(onClick = { CustomerActionHandler(2, viewModel, id)() }) { Text("恢复") }
                                else OutlinedButton(onClick = { CustomerActionHandler(1, viewModel, id)() }) { Text("废弃") }
                                OutlinedButton(onClick = { deleting.value = true }) { Text("删除") }
                                OutlinedButton(onClick = { transferTarget.value = ""; setMode[0]() }) { Text("转移") }
                                OutlinedButton(onClick = { navController.navigate("history-edit-records/$id") }) { Text("历史") }
                                OutlinedButton(onClick = { afterSale.value = true }) { Text("报售后") }
                            }
                        }
                        item { Text("跟进记录", Modifier.padding(16.dp, 12.dp), fontSize = 16.sp, fontWeight = FontWeight.SemiBold) }
                        // The view model's last message (e.g. why a follow-up was not saved).
                        if (message.value.isNotBlank()) item { Text(message.value, Modifier.padding(horizontal = 16.dp), color = Color.Gray, fontSize = 12.sp) }
                        submitted.value?.let { item { Text(it, Modifier.padding(horizontal = 16.dp), color = Color.Gray, fontSize = 12.sp) } }
                        val records = followUps.value.filterIsInstance<FollowUpDto>()
                        // None: the first commit's hint with 添加跟进 (LazyItemContent kind 1).
                        if (records.isEmpty()) item { LazyItemContent(1, navController, id)() }
                        // Each record is the first commit's follow-up row (SalesListItemRenderer kind 5): its card, a comment
                        // sent from it, a tap opening its detail dialog.
                        items(records.size, key = { records[it].id }) { index ->
                            renderFollowUpRow(records, index, openedFollowUp, customer, viewModel, currentComposer)
                        }
                    }
                }
                else -> CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
    }
}

/** 通话小结: the finished call's number and length, and what was said; 保存 records it as a phone follow-up, 跳过 leaves it. */
@Composable
private fun CallSummaryForm(call: CallInfo, onSkip: () -> Unit, onSave: (String) -> Unit) {
    val content = remember { mutableStateOf("") }
    Card(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("通话小结", fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Text("${call.phoneNumber}  ${call.duration} 秒", color = Color.Gray, fontSize = 12.sp)
            OutlinedTextField(content.value, { content.value = it }, Modifier.fillMaxWidth(), label = { Text("通话内容") })
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = onSkip) { Text("跳过") }
                Button(onClick = { onSave(content.value.trim()) }, enabled = content.value.isNotBlank()) { Text("保存") }
            }
        }
    }
}
