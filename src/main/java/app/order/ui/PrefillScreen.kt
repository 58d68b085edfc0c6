package app.order.ui

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.camera.FileUploadViewModel
import app.camera.ImagePickerSuccessState
import kotlinx.coroutines.launch

/** The order report page (route "order/create"): customer, signed or deposit-only, amounts, payment, photos, remark; draft or submit. */
@Composable
internal fun PrefillScreen(
    navController: NavController,
    viewModel: OrderDraftViewModel = hiltViewModel(),
    uploader: FileUploadViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsState()
    val customers by viewModel.customerRepo.observeCustomers().collectAsState(initial = emptyList())
    val context = LocalContext.current
    var keyword by remember { mutableStateOf("") }
    var picking by remember { mutableStateOf(false) }
    var signStatus by remember { mutableStateOf("signed") }
    var amountText by remember { mutableStateOf("") }
    var depositText by remember { mutableStateOf("") }
    var paymentType by remember { mutableStateOf("全款") }
    var productDetails by remember { mutableStateOf("") }
    var remark by remember { mutableStateOf("") }
    // Contract photos for a signed order, receipt photos for a deposit; each picked picture is uploaded and its url kept.
    val contractPhotos = remember { mutableStateListOf<String>() }
    val receiptPhotos = remember { mutableStateListOf<String>() }
    var uploadingReceipt by remember { mutableStateOf(false) }
    val uploadState by uploader.uploadStateFlow.collectAsState()
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) uploader.uploadFile(0, context, uri, "order")
    }
    LaunchedEffect(uploadState) {
        val done = uploadState as? ImagePickerSuccessState ?: return@LaunchedEffect
        if (uploadingReceipt) receiptPhotos.add(done.url) else contractPhotos.add(done.url)
        uploader.resetUploadState()
    }
    LaunchedEffect(Unit) { viewModel.searchCustomers("") }
    // After the server accepts the order: the message, a fresh form, back to where the page was opened.
    LaunchedEffect(state.success) {
        if (state.success) {
            Toast.makeText(context, if (signStatus == "deposit_only") "定金订单已提交，等待财务审核定金" else "报单提交成功", Toast.LENGTH_SHORT).show()
            viewModel.formState.value = OrderCreateState()
            navController.popBackStack()
        }
    }
    val amount = amountText.toDoubleOrNull()
    val deposit = depositText.toDoubleOrNull()
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("报单信息", style = MaterialTheme.typography.titleLarge)
        Card(Modifier.fillMaxWidth().clickable { picking = !picking }) {
            Text(state.selectedCustomer?.let { "${it.name}  ${it.phone ?: ""}" } ?: "请选择客户", Modifier.padding(16.dp))
        }
        if (picking) {
            OutlinedTextField(keyword, { keyword = it; viewModel.searchCustomers(it) }, label = { Text("搜索客户") }, singleLine = true, modifier = Modifier.fillMaxWidth())
            customers.take(20).forEach { customer ->
                Text("${customer.name}  ${customer.phone ?: ""}", Modifier.fillMaxWidth().clickable { viewModel.selectCustomer(customer); picking = false }.padding(8.dp))
            }
        }
        if (state.prefillLoading) Text("正在读取量尺配置…")
        state.prefill?.let { Text("已关联量尺任务 #${it.task_id ?: "-"}，洞口 ${it.holes.size} 个") }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selected = signStatus == "signed", onClick = { signStatus = "signed" }, label = { Text("签单") })
            FilterChip(selected = signStatus == "deposit_only", onClick = { signStatus = "deposit_only" }, label = { Text("定金") })
        }
        OutlinedTextField(
            amountText, { amountText = it },
            label = { Text(if (signStatus == "deposit_only") "订单总金额" else "签单金额") },
            isError = amountText.isNotEmpty() && (amount == null || amount <= 0.0),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true, modifier = Modifier.fillMaxWidth()
        )
        if (signStatus == "deposit_only") {
            OutlinedTextField(depositText, { depositText = it }, label = { Text("实收定金") },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal), singleLine = true, modifier = Modifier.fillMaxWidth())
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                for (option in listOf("全款", "首付", "尾款")) {
                    FilterChip(selected = paymentType == option, onClick = { paymentType = option }, label = { Text(option) })
                }
            }
        }
        OutlinedButton(onClick = { uploadingReceipt = signStatus == "deposit_only"; picker.launch("image/*") }) {
            Text(if (signStatus == "deposit_only") "上传定金收据照片（${receiptPhotos.size}）" else "上传合同照片（${contractPhotos.size}）")
        }
        OutlinedTextField(productDetails, { productDetails = it }, label = { Text("产品明细") }, modifier = Modifier.fillMaxWidth())
        OutlinedTextField(remark, { remark = it }, label = { Text("备注") }, modifier = Modifier.fillMaxWidth())
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        if (state.draftSaved) Text("草稿已保存")
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { viewModel.saveDraft(state.selectedCustomer, amount ?: 0.0, paymentType, productDetails, remark) }) { Text("保存草稿") }
            Button(
                enabled = !state.loading && amount != null && amount > 0.0,
                onClick = {
                    val customer = state.selectedCustomer
                    when {
                        customer == null -> viewModel.formState.value = state.copy(error = "请选择客户")
                        signStatus == "deposit_only" && (deposit == null || deposit <= 0.0) ->
                            viewModel.formState.value = state.copy(error = "请填写有效的定金金额")
                        signStatus == "deposit_only" && receiptPhotos.isEmpty() ->
                            viewModel.formState.value = state.copy(error = "请上传定金收据照片")
                        else -> viewModel.viewModelScope.launch {
                            SubmitOrderJob(viewModel, customer, amount ?: 0.0, paymentType, productDetails, remark, signStatus,
                                deposit ?: 0.0, receiptPhotos.toList(), contractPhotos.toList(), emptyList()).run()
                        }
                    }
                }
            ) { Text(if (state.loading) "提交中…" else "提交报单") }
        }
    }
}
