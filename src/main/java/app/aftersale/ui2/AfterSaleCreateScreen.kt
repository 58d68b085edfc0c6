package app.aftersale.ui2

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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import kotlinx.coroutines.launch

/** Route "after-sale/create/{customerId}" in the form the route table calls it. */
object AfterSaleCreateRoute {
    fun customerEdit(nav: NavController, customerId: Int, vm: AfterSaleViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (vm != null) AfterSaleCreateScreen(nav, customerId, vm) else AfterSaleCreateScreen(nav, customerId)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

@Composable
private fun Field(state: MutableState<Any?>, label: String, placeholder: String? = null) {
    OutlinedTextField(
        value = state.value as String,
        onValueChange = { state.value = it },
        label = { Text(label) },
        placeholder = placeholder?.let { { Text(it) } },
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * 报售后: a deal order of the customer ("成交订单售后", only shipped, installing or completed
 * orders), or no order ("无订单售后") with a system customer or one entered by hand; type and
 * description; [SubmitOrderLambda] hands the choice to [AfterSaleViewModel.submitAfterSale].
 * A positive [customerId] fixes the customer; 0 lets the user search one.
 */
@Composable
fun AfterSaleCreateScreen(navController: NavController, customerId: Int, viewModel: AfterSaleViewModel = hiltViewModel()) {
    val form by viewModel.formState.collectAsState()
    val scope = rememberCoroutineScope()
    val photos by viewModel.photos.collectAsState()
    val uploading by viewModel.submitting.collectAsState()
    // Up to 9 photos, uploaded as they are picked.
    val pickPhotos = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) scope.launch { UploadPhotosTask(viewModel, uris, null).run() }
    }
    val mode = remember { mutableStateOf<Any?>("order") }
    val type = remember { mutableStateOf<Any?>("") }
    val description = remember { mutableStateOf<Any?>("") }
    val name = remember { mutableStateOf<Any?>("") }
    val phone = remember { mutableStateOf<Any?>("") }
    val community = remember { mutableStateOf<Any?>("") }
    val address = remember { mutableStateOf<Any?>("") }
    val selectedOrderId = remember { mutableStateOf<Any?>(null) }
    val keyword = remember { mutableStateOf<Any?>("") }
    val customer = remember { mutableStateOf(customerId.takeIf { it > 0 }) }
    LaunchedEffect(customer.value) { customer.value?.let { LoadOrdersJob(viewModel, it) } }
    LaunchedEffect(form.success) { if (form.success) navController.popBackStack() }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(text = "报售后", fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            FilterChip(selected = mode.value == "order", onClick = { mode.value = "order" }, label = { Text("成交订单售后") })
            FilterChip(selected = mode.value != "order", onClick = { mode.value = "no_order" }, label = { Text("无订单售后") })
        }
        if (mode.value != "order") {
            Text(text = "无订单售后：不关联成交订单，提交后由后勤登记派工。")
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                FilterChip(selected = mode.value == "no_order", onClick = { mode.value = "no_order" }, label = { Text("选择系统客户") })
                FilterChip(selected = mode.value == "manual", onClick = { mode.value = "manual"; customer.value = null }, label = { Text("手动录入新客户") })
            }
        }
        if (mode.value == "manual") {
            Field(name, "客户姓名 *")
            Field(phone, "联系电话 *", "师傅联系用")
            Field(community, "小区名称（可选）")
            Field(address, "详细地址：楼栋 / 单元 / 门牌号（可选）")
        } else if (customerId <= 0) {
            OutlinedTextField(
                value = keyword.value as String,
                onValueChange = { text ->
                    keyword.value = text
                    // Each keystroke cancels the pending search; CustomerSearchLoader waits 300 ms first.
                    viewModel.job?.cancel()
                    viewModel.job = scope.launch { CustomerSearchLoader(viewModel, text).load() }
                },
                label = { Text("搜索客户") },
                placeholder = { Text("姓名 / 电话 / 小区") },
                modifier = Modifier.fillMaxWidth()
            )
            if (form.customerSearching) CircularProgressIndicator()
            form.customerResults.forEach { c ->
                Text(
                    text = (if (customer.value == c.id) "✓ " else "") + "${c.name} ${c.phone.orEmpty()} ${c.community.orEmpty()}",
                    modifier = Modifier.fillMaxWidth().clickable { customer.value = c.id }.padding(6.dp)
                )
            }
        }
        if (mode.value == "order") {
            if (form.ordersLoading) CircularProgressIndicator()
            form.orders.forEach { order ->
                FilterChip(
                    selected = selectedOrderId.value == order.id,
                    onClick = { selectedOrderId.value = order.id },
                    label = { Text("订单 #${order.id} · ${order.order_status ?: "-"}") }
                )
            }
        }
        Field(type, "类型 *")
        Field(description, "问题描述 *", "如：卧室推拉窗滑轮异响，需上门检修")
        Button(onClick = { pickPhotos.launch("image/*") }, enabled = !uploading && photos.size < 9) { Text("上传照片 ${photos.size}/9") }
        form.error?.let { Text(text = it) }
        Button(
            onClick = SubmitOrderLambda(
                mode.value != "order", customer.value, viewModel, customer.value, mode, type, description,
                name, phone, community, address, selectedOrderId
            )::invoke,
            enabled = !form.loading
        ) { if (form.loading) CircularProgressIndicator() else Text("提交") }
        Button(onClick = { navController.popBackStack() }) { Text("返回") }
    }
}
