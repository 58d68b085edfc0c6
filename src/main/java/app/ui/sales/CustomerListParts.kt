package app.ui.sales

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.CustomerDto

/** A customer that falls into the public pool on [date] unless followed up. */
data class CustomerNotice(val customerId: Int, val name: String, val date: String)

/** Customers that fall into the public pool on [date] unless followed up. */
data class BatchNotice(val customerIds: List<Int>, val date: String)

/** The keyword, typed into the search field, reaches the debounced search. */
fun CustomerListViewModel.updateKeyword(value: String) {
    keyword.value = value
}

@Composable
fun CustomerNoticeContent(value: CustomerNotice, date: String, viewModel: CustomerListViewModel) {
    Text("客户「${value.name}」最晚跟进日 $date，逾期将进入公海", fontSize = 12.sp, color = AppColors.Warning,
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
}

@Composable
fun BatchNoticeContent(value: BatchNotice, date: String, batchNoticeTarget: MutableState<*>, viewModel: CustomerListViewModel) {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(horizontal = 12.dp)) {
        Text("${value.customerIds.size} 位客户最晚跟进日 $date", fontSize = 12.sp, color = AppColors.Warning, modifier = Modifier.weight(1f))
        // 选中这些客户，以便批量处理
        TextButton(onClick = { viewModel.selectedIds.value = value.customerIds.toSet() }) { Text("选中") }
    }
}

@Composable
fun SingleSelectionNoticeContent(customerId: String, viewModel: CustomerListViewModel) {
    val name = (viewModel.customers.value.data as List<*>?)?.filterIsInstance<com.brisatra.app.data.local.entity.CustomerEntity>()
        ?.find { it.id.toString() == customerId }?.name ?: customerId
    Text("已选择客户：$name", fontSize = 12.sp, modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp))
}

@Composable
fun KeywordTrailingIcon(keyword: MutableState<String>, viewModel: CustomerListViewModel) {
    if (keyword.value.isNotEmpty()) {
        IconButton(onClick = ResetAction(viewModel, 6)) { Icon(Icons.Default.Clear, contentDescription = "清空") }
    }
}

/** The status chips: all customers, or those not followed up in time. */
fun LazyListScope.statusFilterItems(statusFilters: MutableState<*>, viewModel: CustomerListViewModel) {
    items(ActionHandler.entries) { status ->
        // The label is the first commit's (ListItemContent kind 0, StatusChipLabel.kt): white on the selected chip.
        FilterChip(selected = statusFilters.value == status, onClick = {
            viewModel.statusFilter.value = status
            viewModel.refreshFilters()
        }, label = { statusChipLabel(status, statusFilters.value == status) },
            colors = FilterChipDefaults.filterChipColors(selectedContainerColor = AppColors.Primary))
    }
}

/**
 * The scope, filter and sort chips. The scope chip opens the range sheet ([ownerMenuExpanded]), the filter chip the
 * stage/source/level sheet ([sourceMenuExpanded]); [ownerFilter] holds the [CustomerViewMode], [levelFilter] and
 * [sourceFilter] the chosen names, [dateFilter] the [CustomerSortOrder].
 */
@Suppress("UNCHECKED_CAST")
fun LazyListScope.advancedFilterItems(
    ownerFilter: MutableState<*>,
    ownerMenuExpanded: MutableState<*>,
    selectedIds: MutableState<Set<String>>,
    levelFilter: MutableState<*>,
    sourceFilter: MutableState<*>,
    sourceMenuExpanded: MutableState<*>,
    dateFilter: MutableState<*>,
    dateMenuExpanded: MutableState<*>,
) {
    item {
        FilterChip(selected = true, onClick = { (ownerMenuExpanded as MutableState<Any?>).value = true },
            label = { Text((ownerFilter.value as CustomerViewMode).label, fontSize = 12.sp) })
    }
    item {
        val chosen = (levelFilter.value as Set<*>).size + (sourceFilter.value as Set<*>).size
        FilterChip(selected = chosen > 0, onClick = { (sourceMenuExpanded as MutableState<Any?>).value = true },
            label = { Text(if (chosen > 0) "筛选($chosen)" else "筛选", fontSize = 12.sp) })
    }
    item {
        val expanded = dateMenuExpanded as MutableState<Boolean>
        Box {
            FilterChip(selected = true, onClick = { expanded.value = true },
                label = { Text((dateFilter.value as CustomerSortOrder).label, fontSize = 12.sp) })
            DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
                CustomerSortOrder.entries.forEach { order ->
                    DropdownMenuItem(text = { Text(order.label) }, onClick = {
                        (dateFilter as MutableState<CustomerSortOrder>).value = order
                        expanded.value = false
                    })
                }
            }
        }
    }
    if (selectedIds.value.isNotEmpty()) item {
        Text("已选 ${selectedIds.value.size}", fontSize = 12.sp, color = AppColors.Primary, modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * The range sheet's members: the first commit's list (CustomerAnalysisLambda variant 0, MemberPickerItems.kt) of its member
 * rows (SalesListItemRenderer kind 0: the name, 私海:N, checked for the member shown; a tap, DispatchingLambda kind 3, shows
 * that member's customers and closes the sheet, [memberState]).
 */
@Suppress("UNUSED_PARAMETER")
fun LazyListScope.salesMemberItems(
    memberState: MutableState<Boolean>,
    viewModel: CustomerListViewModel,
    dataRangeState: MutableState<SalesScope>,
    salesMemberState: MutableState<Boolean>,
) {
    customerMemberItems(mutableStateOf<Any?>(viewModel.items.value), mutableStateOf<Any?>(viewModel.memberId.value), viewModel, memberState, this)
}

/**
 * The customer rows: a tap opens the customer (or, while selecting, selects it), a long press opens the row's menu;
 * the row last opened is [highlightedCustomer].
 */
@OptIn(ExperimentalFoundationApi::class)
@Suppress("UNCHECKED_CAST")
fun LazyListScope.customerListItems(
    customers: List<CustomerDto>,
    selectable: Boolean,
    highlightedCustomer: MutableState<*>,
    customerMenu: MutableState<*>,
    viewModel: CustomerListViewModel,
    navController: NavController,
    loadingMore: MutableState<Boolean>,
    totalCount: MutableState<Int>,
) {
    items(customers, key = { it.id }) { customer ->
        val menu = customerMenu as MutableState<Int?>
        val selected = customer.id in viewModel.selectedIds.value
        Box {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth()
                    .background(if (highlightedCustomer.value == customer.id || selected) AppColors.PrimaryLight else AppColors.Surface, RoundedCornerShape(8.dp))
                    .combinedClickable(onLongClick = { menu.value = customer.id }) {
                        if (selectable) viewModel.toggleSelectedId(customer.id)
                        else {
                            (highlightedCustomer as MutableState<Int?>).value = customer.id
                            navController.navigate("customer/${customer.id}")
                        }
                    }
                    .padding(12.dp)
            ) {
                if (selectable) Checkbox(selected, { viewModel.toggleSelectedId(customer.id) })
                Column(Modifier.weight(1f)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(customer.name, fontSize = 16.sp, color = AppColors.TextPrimary, modifier = Modifier.weight(1f))
                        listOfNotNull(customer.intent_level, customer.stage).takeIf { it.isNotEmpty() }
                            ?.let { Text(it.joinToString(" · "), fontSize = 12.sp, color = AppColors.Primary) }
                    }
                    Text(listOfNotNull(customer.phone, customer.community, customer.source).joinToString("  "), fontSize = 13.sp, color = AppColors.TextSecondary)
                    customer.last_follow_at?.let { Text("最近跟进 ${it.take(16)}", fontSize = 12.sp, color = AppColors.TextHint) }
                }
            }
            DropdownMenu(expanded = menu.value == customer.id, onDismissRequest = { menu.value = null }) {
                DropdownMenuItem(text = { Text(if (selected) "取消选择" else "选择") }, onClick = {
                    viewModel.toggleSelectedId(customer.id)
                    menu.value = null
                })
            }
        }
    }
    // The first commit's trailing items, in CustomerLazyListBuilder's order: loading while the next page loads, 已加载全部 once
    // every customer is in, and room below the floating buttons.
    if (loadingMore.value) item { ActionButtonContent2.loadingItem(this, null, null) }
    if (customers.size >= totalCount.value) item { ActionButtonContent2.loadedAllItem(this, null, null) }
    item { ActionButtonContent2.spacerItem(this, null, null) }
}
