package app.aftersale.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.aftersale.ui.AfterSaleSubmitLabel
import app.aftersale.ui.manualCustomerEntryHint
import app.aftersale.ui.noOrderAftersaleHint
import app.aftersale.ui.selectedCustomerRow
import com.brisatra.app.data.remote.api.CustomerDto
import app.ui.sales.customerSearchSpinner

/** Route "after-sale/create/{customerId}" in the form the route table calls it. */
object AfterSaleCreateRoute {
    fun customerEdit(nav: NavController, customerId: Int, vm: AfterSaleViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (vm != null) AfterSaleCreateScreen(nav, customerId, vm) else AfterSaleCreateScreen(nav, customerId)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, 1)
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
    val formState = viewModel.formState.collectAsState()
    val form by formState
    val photos by viewModel.photos.collectAsState()
    val uploading by viewModel.submitting.collectAsState()
    // Up to 9 photos, uploaded as they are picked (AfterSaleInputHandler's photo kind; no biz id).
    val photoBizId = remember { mutableStateOf<Any?>(null) }
    val pickPhotos = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        AfterSaleInputHandler(viewModel, photoBizId, 1)(uris)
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
    val pickedCustomer = remember { mutableStateOf<CustomerDto?>(null) }
    val customer = pickedCustomer.value?.id ?: customerId.takeIf { it > 0 }
    // The customer's deal orders (orderLoadEffect); 无订单售后 drops the chosen order.
    LaunchedEffect(customer, mode.value) { orderLoadEffect(customer, viewModel, mode, selectedOrderId) }
    // Another customer's orders: the order picked for the last one no longer applies.
    LaunchedEffect(customer) { selectedOrderId.value = null }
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
                FilterChip(selected = mode.value == "manual", onClick = { mode.value = "manual"; pickedCustomer.value = null }, label = { AfterSaleTextLambdas.manualCustomerLabel(currentComposer, 0) })
            }
        }
        if (mode.value == "manual") {
            Field(name, AfterSaleTextLambdas.customerNameLabel)
            Field(phone, AfterSaleTextLambdas.phoneLabel, AfterSaleTextLambdas.technicianContactLabel)
            Field(community, AfterSaleTextLambdas.communityNameLabel)
            Field(address, AfterSaleTextLambdas.detailedAddressLabel)
        } else if (customerId <= 0 && pickedCustomer.value != null) {
            // The picked customer with 重选 (the first commit's selectedCustomerRow).
            selectedCustomerRow(pickedCustomer)()
        } else if (customerId <= 0) {
            OutlinedTextField(
                value = keyword.value as String,
                // Each keystroke cancels the pending search (AfterSaleInputHandler's search kind); CustomerSearchLoader waits 300 ms first.
                onValueChange = { text -> AfterSaleInputHandler(viewModel, keyword, 0)(text) },
                label = { AfterSaleTextLambdas.searchCustomerLabel(currentComposer, 0) },
                placeholder = { AfterSaleTextLambdas.customerSearchHint(currentComposer, 0) },
                leadingIcon = { AfterSaleTextLambdas.defaultPlaceholder(currentComposer, 0) },
                trailingIcon = { customerSearchSpinner(formState, currentComposer, 0) },
                modifier = Modifier.fillMaxWidth()
            )
            form.customerResults.forEach { c ->
                Text(
                    text = "${c.name} ${c.phone.orEmpty()} ${c.community.orEmpty()}",
                    modifier = Modifier.fillMaxWidth().clickable { pickedCustomer.value = c }.padding(6.dp)
                )
            }
            // No match: the first commit's offer to enter the searched name by hand.
            if ((keyword.value as String).isNotBlank() && !form.customerSearching && form.customerResults.isEmpty()) {
                Box(Modifier.clickable { mode.value = "manual"; name.value = keyword.value }) { manualCustomerEntryHint(keyword as State<String>)() }
            }
        }
        if (mode.value == "order" && customer != null) {
            if (form.ordersLoading) CircularProgressIndicator()
            // A customer with no deal order to report on: the first commit's hint, whose link turns to 无订单售后.
            else if (form.orders.isEmpty()) noOrderAftersaleHint(mode)()
            // The first commit's order rows (OrderRowContent); a tap picks the order (OrderIdSetterLambda).
            form.orders.forEach { order ->
                Box(Modifier.fillMaxWidth().clickable { OrderIdSetterLambda(order, selectedOrderId, 0)() }) {
                    OrderRowContent(selectedOrderId.value == order.id, order, 0)
                }
            }
        }
        OutlinedTextField(value = type.value as String, onValueChange = { type.value = it }, label = { Text("类型 *") }, modifier = Modifier.fillMaxWidth())
        Field(description, AfterSaleTextLambdas.problemDescriptionLabel, AfterSaleTextLambdas.slidingWindowHint)
        Button(onClick = { pickPhotos.launch("image/*") }, enabled = !uploading && photos.size < 9) { Text("上传照片 ${photos.size}/9") }
        form.error?.let { Text(text = it) }
        Button(
            onClick = SubmitOrderLambda(
                mode.value != "order", customer, viewModel, customer, mode, type, description,
                name, phone, community, address, selectedOrderId
            )::invoke,
            enabled = !form.loading
        ) { AfterSaleSubmitLabel(formState) }
    }
}
