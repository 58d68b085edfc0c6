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
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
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

/** A field labelled (and hinted) by the first commit's labels, [AfterSaleTextLambdas]. */
@Composable
private fun Field(state: MutableState<Any?>, label: AfterSaleTextLambdas, placeholder: AfterSaleTextLambdas? = null) {
    OutlinedTextField(
        value = state.value as String,
        onValueChange = { state.value = it },
        label = { label(currentComposer, 0) },
        placeholder = placeholder?.let { { it(currentComposer, 0) } },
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
        // The first commit's labels (AfterSaleTextLambdas): the title with its back icon, the chips, the notice and the fields'.
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            IconButton(onClick = { navController.popBackStack() }) { AfterSaleTextLambdas.backButton(currentComposer, 0) }
            AfterSaleTextLambdas.afterSaleLabel(currentComposer, 0)
        }
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            FilterChip(selected = mode.value == "order", onClick = { mode.value = "order" }, label = { AfterSaleTextLambdas.dealOrderAfterSaleLabel(currentComposer, 0) })
            FilterChip(selected = mode.value != "order", onClick = { mode.value = "no_order" }, label = { AfterSaleTextLambdas.noOrderAfterSaleLabel(currentComposer, 0) })
        }
        if (mode.value != "order") {
            AfterSaleTextLambdas.noOrderAfterSaleNotice(currentComposer, 0)
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                FilterChip(selected = mode.value == "no_order", onClick = { mode.value = "no_order" }, label = { AfterSaleTextLambdas.selectCustomerLabel(currentComposer, 0) })
                FilterChip(selected = mode.value == "manual", onClick = { mode.value = "manual"; customer.value = null }, label = { AfterSaleTextLambdas.manualCustomerLabel(currentComposer, 0) })
            }
        }
        if (mode.value == "manual") {
            Field(name, AfterSaleTextLambdas.customerNameLabel)
            Field(phone, AfterSaleTextLambdas.phoneLabel, AfterSaleTextLambdas.technicianContactLabel)
            Field(community, AfterSaleTextLambdas.communityNameLabel)
            Field(address, AfterSaleTextLambdas.detailedAddressLabel)
        } else if (customerId <= 0) {
            OutlinedTextField(
                value = keyword.value as String,
                onValueChange = { text ->
                    keyword.value = text
                    // Each keystroke cancels the pending search; CustomerSearchLoader waits 300 ms first.
                    viewModel.job?.cancel()
                    viewModel.job = scope.launch { CustomerSearchLoader(viewModel, text).load() }
                },
                label = { AfterSaleTextLambdas.searchCustomerLabel(currentComposer, 0) },
                placeholder = { AfterSaleTextLambdas.customerSearchHint(currentComposer, 0) },
                leadingIcon = { AfterSaleTextLambdas.defaultPlaceholder(currentComposer, 0) },
                modifier = Modifier.fillMaxWidth()
            )
            // 重选 (AfterSaleButtonLambdas kind 0) drops the customer picked from the results.
            if (customer.value != null) TextButton(onClick = { customer.value = null }) { AfterSaleButtonLambdas.reselectButton(this, currentComposer, 0) }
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
        OutlinedTextField(value = type.value as String, onValueChange = { type.value = it }, label = { Text("类型 *") }, modifier = Modifier.fillMaxWidth())
        Field(description, AfterSaleTextLambdas.problemDescriptionLabel, AfterSaleTextLambdas.slidingWindowHint)
        Button(onClick = { pickPhotos.launch("image/*") }, enabled = !uploading && photos.size < 9) { Text("上传照片 ${photos.size}/9") }
        form.error?.let { Text(text = it) }
        Button(
            onClick = SubmitOrderLambda(
                mode.value != "order", customer.value, viewModel, customer.value, mode, type, description,
                name, phone, community, address, selectedOrderId
            )::invoke,
            enabled = !form.loading
        ) { if (form.loading) CircularProgressIndicator() else Text("提交") }
    }
}
