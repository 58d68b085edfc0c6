/*
 * Renders the after-sale ticket pages. ClipModifiers provides route entry points that take a
 * Composer and run a composable lambda on it. AfterSaleTicketScreen loads a ticket through
 * TicketActionLambda and feeds its load and urge states into AfterSaleFormLambda.
 * WorkerTicketScreen uses two view models. One supplies the ticket, clock-in, photos, the
 * unfinished report and the result submission. The other supplies material usages and exceptions,
 * and its material form replaces the whole page while open. TicketFields draws the ticket's text
 * fields for the worker page.
 */
package app.orders

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.runtime.currentComposer
import app.aftersale.ui2.AfterSaleButtonLambdas
import app.aftersale.ui2.AfterSaleTextLambdas
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.foundation.shape.RoundedCornerShape
import app.aftersale.ui2.AfterSaleCardContent
import app.aftersale.ui2.ticketStatusColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.aftersale.ui.AfterSaleSubmitCoroutine
import app.aftersale.ui.AfterSaleViewModel
import app.aftersale.ui.AfterSaleViewModel3
import app.aftersale.ui.ClockInCoroutine
import app.aftersale.ui.ExceptionSummaryCard
import app.aftersale.ui.LoadMaterialsTask
import app.aftersale.ui.MaterialUsageViewModel
import usage.UsageComponents
import app.aftersale.ui.SubmitUnfinishedAction
import app.aftersale.ui.PickImageAction
import app.routes.PickerCallbacks
import android.net.Uri
import com.brisatra.app.data.remote.api.AfterSaleFeeItem
import com.brisatra.app.data.remote.api.UNFINISHED_TYPE_OPTIONS
import app.aftersale.ui2.AfterSaleViewModel2
import app.aftersale.ui2.UrgeTicket
import app.camera.ErrorResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import kotlinx.coroutines.launch
import app.aftersale.ui2.TicketActionLambda
import androidx.compose.material3.Scaffold
import app.order.ui.AfterSaleFormLambda
import app.ui.state.LoadState
import app.ui.state.LoadingState

/**
 * The after-sale ticket pages that the routes "after-sale/{id}" (sales side, with urge) and
 * "worker_after_sale/{id}" (worker side: clock in, submit the process result) show.
 */
object ClipModifiers {

    /** Route "after-sale/{id}": the ticket with its "催办" action; a null [vm] takes the screen's own. */
    fun orderDetail(nav: NavController, ticketId: Int, vm: AfterSaleViewModel2?, composer: Composer, changed: Int) {
        // The branch picks the overload, so a null view model lets the screen's default
        // hiltViewModel supply one.
        val content: @Composable () -> Unit = {
            if (vm != null) AfterSaleTicketScreen(nav, ticketId, vm) else AfterSaleTicketScreen(nav, ticketId)
        }
        // At runtime a composable lambda also implements Function2 of Composer and Int, which lets
        // it run on the caller's composer. It is always invoked with 1, whatever changed holds.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }

    /** Route "worker_after_sale/{id}": the worker's ticket; a null [vm] takes the screen's own. */
    fun ticketDetail(nav: NavController, ticketId: Int, vm: AfterSaleViewModel?, modifier: Modifier?, composer: Composer, changed: Int) {
        // Same pattern as orderDetail: a null view model falls back to the screen's default, here
        // an AfterSaleViewModel3.
        val content: @Composable () -> Unit = {
            if (vm != null) WorkerTicketScreen(nav, ticketId, vm) else WorkerTicketScreen(nav, ticketId)
        }
        // Invoked on the given composer with 1, as in orderDetail. The modifier and changed
        // arguments are not used.
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
    }
}

/**
 * Draws one line per ticket field, each with a fallback for a missing value, and the solution line
 * only when one exists.
 */
@Composable
private fun TicketFields(ticket: AfterSaleTicketDto) {
    // The ticket number falls back to the numeric id.
    Text(text = "工单 ${ticket.ticket_no ?: ticket.id}", fontSize = 18.sp, fontWeight = FontWeight.Bold)
    Text(text = "状态：${ticket.status ?: "-"}")
    Text(text = "类型：${ticket.type ?: "-"}")
    Text(text = "客户：${ticket.customer_name ?: "-"} ${ticket.customer_phone.orEmpty()}")
    // Null parts are dropped and the rest joined with a space. For example, community "A" with a
    // null address gives "A", and both null give "-".
    Text(text = "地址：${listOfNotNull(ticket.community, ticket.address).joinToString(" ").ifBlank { "-" }}")
    Text(text = "问题描述：${ticket.description ?: "-"}")
    // A null scheduled time reads 时间待定 rather than "-".
    Text(text = "预约时间：${ticket.scheduled_time ?: "时间待定"}")
    // A null urge count is shown as 0.
    Text(text = "催办次数：${ticket.urge_count ?: 0}")
    // The process-result line is composed only when a solution is present.
    ticket.solution?.let { Text(text = "处理结果：$it") }
}

/**
 * Route "after-sale/{id}": the first commit's Scaffold content for the ticket, AfterSaleFormLambda mode 1 (loading,
 * the error with 重新加载, or the ticket with 催办), over the model's load and urge states; the title and back icon are
 * the first commit's (AfterSaleTextLambdas 17 and 18).
 */
@Composable
fun AfterSaleTicketScreen(navController: NavController, ticketId: Int, viewModel: AfterSaleViewModel2 = hiltViewModel()) {
    // The page shows LoadingState until the view model's result flow emits.
    val uiState = remember { mutableStateOf<LoadState>(LoadingState) }
    val urging = remember { mutableStateOf(false) }
    // Keyed on ticketId, so a new id cancels the previous collectors and loads again.
    LaunchedEffect(ticketId) {
        TicketActionLambda(viewModel, ticketId, 0)()
        // A collect suspends until its flow completes, so the urge flag is collected in its own
        // child coroutine, letting the result collection below run alongside it.
        launch { viewModel.flag.collect { urging.value = it } }
        // Every emission is cast to LoadState. Anything else throws here.
        viewModel.result.collect { uiState.value = it as LoadState }
    }
    Scaffold(topBar = {
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            // Back pops the navigation stack. The icon and title come from AfterSaleTextLambdas.
            IconButton(onClick = { navController.popBackStack() }) { AfterSaleTextLambdas.backButtonWorkOrder(currentComposer, 0) }
            AfterSaleTextLambdas.workOrderDetailLabel(currentComposer, 0)
        }
    }) { padding -> AfterSaleFormLambda(uiState, viewModel, ticketId, urging)(padding, currentComposer, 0) }
}

/**
 * The default view model is an AfterSaleViewModel3 obtained from Hilt and used through its
 * AfterSaleViewModel type.
 */
@Composable
fun WorkerTicketScreen(
    navController: NavController,
    ticketId: Int,
    viewModel: AfterSaleViewModel = hiltViewModel<AfterSaleViewModel3>(),
    usageViewModel: MaterialUsageViewModel = hiltViewModel(),
) {
    // 登记用料 opens the first commit's material form over the ticket; 我的登记 sums the ticket's materials and exception reports.
    var showMaterials by remember { mutableStateOf(false) }
    val usages by usageViewModel.usages.collectAsState()
    val exceptions by usageViewModel.usagesState.collectAsState()
    val usageMessage by usageViewModel.message.collectAsState()
    // Loads the ticket's usage list, then runs the materials task, both for the "after_sale" kind
    // and this ticket. The effect reruns only when ticketId changes.
    LaunchedEffect(ticketId) {
        usageViewModel.load(ticketId, "after_sale")
        LoadMaterialsTask(usageViewModel, "after_sale", ticketId).run()
    }
    // While the material form is open it is the only content, and the early return skips
    // everything below. Its close callback clears the flag to bring the ticket back.
    if (showMaterials) {
        UsageComponents.usageItem("after_sale", ticketId, usageViewModel) { showMaterials = false }
        return
    }
    val state by viewModel.loadStateFlow.collectAsState()
    val loading by viewModel.loadingFlow.collectAsState()
    val message by viewModel.errorMessageFlow.collectAsState()
    val sitePhotos by viewModel.attachments.collectAsState()
    val resultPhotos by viewModel.items.collectAsState()
    val uploading by viewModel.uploadingFlow.collectAsState()
    var remark by remember { mutableStateOf("") }
    var feeName by remember { mutableStateOf("") }
    var feeAmount by remember { mutableStateOf("") }
    // The default is the key of the first (type, label) pair, so the options list must not be
    // empty.
    var unfinishedType by remember { mutableStateOf(UNFINISHED_TYPE_OPTIONS.first().first) }
    var unfinishedReason by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    // Site photos go with an unfinished report, result photos with the process result (at most 9 each).
    // A pick runs the first commit's PickImageAction: branch 0 the site photos, 1 the result photos (PhotoPickCallback).
    var pendingPick by remember { mutableStateOf<((List<Uri>) -> Unit)?>(null) }
    // Results arriving while no callback is stored are dropped.
    val pickPhotos = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> pendingPick?.invoke(uris) }
    // The callback is stored before the launch, so the result reaches the request that started it.
    val picker = PickerCallbacks { mime, onResult -> pendingPick = onResult; pickPhotos.launch(mime) }
    // The ticket id is assigned to the view model before loadTicket is called.
    LaunchedEffect(ticketId) {
        viewModel.ticketId = ticketId
        viewModel.loadTicket()
    }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A success shows the ticket form and an error shows its message. Any other state,
        // including loading, shows a spinner.
        when (val r = state) {
            is SuccessResult<*> -> {
                // The success payload is cast to AfterSaleTicketDto.
                val ticket = r.data as AfterSaleTicketDto
                TicketFields(ticket)
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Clock-in runs in the screen's scope. While loading is true the button is
                    // disabled and shows a spinner in place of its label.
                    Button(onClick = { scope.launch { ClockInCoroutine(viewModel)() } }, enabled = !loading) {
                        if (loading) CircularProgressIndicator() else Text("到场打卡")
                    }
                    // Branch 0 adds site photos. The button is disabled during an upload.
                    Button(onClick = PickImageAction(picker, viewModel, 0), enabled = !uploading) { Text("现场照片 ${sitePhotos.size}/9") }
                }
                // The pending count is the number of usages whose status is 待确认.
                Column { ExceptionSummaryCard(usages, usages.count { it.status == "待确认" }, exceptions) }
                usageMessage?.let { Text(text = it) }
                Button(onClick = { showMaterials = true }) { Text("登记用料") }
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    UNFINISHED_TYPE_OPTIONS.forEach { (type, label) ->
                        FilterChip(selected = unfinishedType == type, onClick = { unfinishedType = type }, label = { Text(label) })
                    }
                }
                OutlinedTextField(value = unfinishedReason, onValueChange = { unfinishedReason = it }, label = { Text("未完工原因") }, modifier = Modifier.fillMaxWidth())
                // A blank reason sets the error message and submits nothing. A successful submit
                // clears the reason.
                Button(
                    onClick = {
                        if (unfinishedReason.isBlank()) viewModel.errorMessage.value = "请填写未完工原因"
                        else scope.launch(block = SubmitUnfinishedAction(viewModel, unfinishedType, unfinishedReason) { if (it) unfinishedReason = "" })
                    },
                    enabled = !loading
                ) { Text("提交未完工") }
                OutlinedTextField(
                    value = remark,
                    onValueChange = { remark = it },
                    label = { Text("处理说明") },
                    modifier = Modifier.fillMaxWidth()
                )
                // Branch 1 adds result photos. Unlike the site-photo button, this one is not
                // disabled while uploading.
                Button(onClick = PickImageAction(picker, viewModel, 1)) { Text("处理照片 ${resultPhotos.size}/9") }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedTextField(value = feeName, onValueChange = { feeName = it }, label = { Text("费用名称") }, modifier = Modifier.weight(1f))
                    OutlinedTextField(value = feeAmount, onValueChange = { feeAmount = it }, label = { Text("金额") }, modifier = Modifier.weight(1f))
                }
                Button(
                    onClick = {
                        val fees = listOf(AfterSaleFeeItem(feeName, feeAmount.toDoubleOrNull()))
                        scope.launch { AfterSaleSubmitCoroutine(viewModel, remark, fees) { if (it) { remark = ""; feeName = ""; feeAmount = "" } } }
                    },
                    enabled = !loading
                ) { Text("提交处理结果") }
            }
            is ErrorResult -> Text(text = r.message)
            else -> CircularProgressIndicator()
        }
        // The error message and the back button appear under every state, including loading and
        // error.
        message?.let { Text(text = it) }
        Button(onClick = { navController.popBackStack() }) { Text("返回") }
    }
}
