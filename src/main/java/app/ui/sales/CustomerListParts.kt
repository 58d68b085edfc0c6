package app.ui.sales

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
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
import app.lambda.statusChipItems
import app.nav.NavigationController
import com.brisatra.app.data.local.entity.CustomerEntity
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

/**
 * The status chips (all customers, or those not followed up in time): the first commit's row, DispatchLambda kind 4
 * (StatusChipRow.kt), of its chips (LazyItemContent kind 0, StatusChipItem.kt).
 */
fun LazyListScope.statusFilterItems(statusFilters: MutableState<*>, viewModel: CustomerListViewModel) {
    statusChipItems(this, statusFilters, viewModel)
}

/**
 * The scope, filter and sort chips. The scope chip opens the range sheet ([ownerMenuExpanded]), the filter chip the
 * stage/source/level sheet ([sourceMenuExpanded]); [ownerFilter] holds the [CustomerViewMode], [levelFilter] and
 * [sourceFilter] the chosen names, [dateFilter] the [CustomerSortOrder] (a write sorts and closes the menu, [dateMenuExpanded]).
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
                    DropdownMenuItem(text = { Text(order.label) }, onClick = { (dateFilter as MutableState<CustomerSortOrder>).value = order })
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
 * The customer rows: the first commit's CustomerLazyListBuilder over the view model's customers (the rows that [customers]
 * shows), the selection, the next page's loading and the total; its rows are showCustomerCard (app/ui/helpers/CustomerCard.kt).
 */
@Suppress("UNUSED_PARAMETER")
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
    val rows = (viewModel.customers.value.data as List<*>?)?.filterIsInstance<CustomerEntity>().orEmpty()
    val selectedIds = mutableStateOf(viewModel.selectedIds.value.map { it.toString() }.toSet())
    CustomerLazyListBuilder(rows, selectable, selectedIds, mutableStateOf(emptyMap()), viewModel, navController as NavigationController,
        loadingMore, totalCount)(this)
}
