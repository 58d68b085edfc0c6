/*
 * Lays out the order list screen inside the given padding: a search bar, a date-range row, a
 * customer-filter row and a pull-to-refresh area. No state is written here. Each edit, search,
 * filter tap and retry goes to actions, and the screen changes only when the caller updates its
 * MutableState values. The body under the filters follows uiState and shows one of four things: a
 * spinner, an error with retry, an empty message or a keyed list of OrderTrackingCard. The refresh
 * indicator is drawn over all four and is driven by hostState and isRefreshing.
 */
package app.order.tracking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.ui.theme.EmptyTextColor
import app.ui.theme.ErrorTextColor
import app.ui.theme.ScreenBackground

/**
 * Holds references to state owned by the caller. Each MutableState read inside invoke recomposes
 * the screen when that state changes. orderNoFilter is read only for the empty message.
 * selectedOrderId, selectedStatus and dateRangeStart are passed on to every card.
 */
internal class OrderListContent(
    private val hostState: PullRefreshState,
    private val query: MutableState<String>,
    private val actions: OrderActions,
    private val dateRangeStart: MutableState<String?>,
    private val orderNoFilter: MutableState<String?>,
    private val dateRangeEnd: MutableState<String?>,
    private val customerFilter: MutableState<String?>,
    private val listState: LazyListState,
    private val uiState: MutableState<ResultState>,
    private val orderDetailHandler: NavigationController,
    private val selectedOrderId: MutableState<String?>,
    private val selectedStatus: MutableState<String?>,
    private val isRefreshing: MutableState<Boolean>
) {
    /**
     * The opt-in covers pullRefresh and PullRefreshIndicator, which Material marks experimental.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(modifier = Modifier.fillMaxSize().padding(padding).background(ScreenBackground)) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This is a controlled field. It shows query.value and reports edits through
                // actions.onQueryChange, so typed text appears only if that callback writes back
                // into query.
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { actions.onQueryChange(it) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("搜索订单") },
                    trailingIcon = {
                        if (query.value.isNotEmpty()) {
                            // The clear button appears only while the query is non-empty. It
                            // clears through the same onQueryChange callback as typing instead of
                            // writing query directly.
                            IconButton(onClick = { actions.onQueryChange("") }) {
                                Icon(Icons.Default.Clear, contentDescription = null)
                            }
                        }
                    },
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Searching is a separate action; editing the query does not call search here.
                Button(
                    onClick = { actions.search() },
                    shape = RoundedCornerShape(12.dp),
                    contentPadding = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp)
                ) {
                    Text("搜索")
                }
            }
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    TextButton(onClick = { actions.onDateRangeClick(dateRangeStart.value, dateRangeEnd.value) }) {
                        // The start value decides the label. If start is null, it shows 全部
                        // whatever the end holds. If start is S and end is null, it shows "S ~ ".
                        // If both are set, it shows "S ~ E".
                        Text(dateRangeStart.value?.let { "$it ~ ${dateRangeEnd.value ?: ""}" } ?: "全部")
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item {
                    TextButton(onClick = { actions.onCustomerFilterClick() }) {
                        Text(customerFilter.value ?: "全部客户")
                    }
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            Box(modifier = Modifier.fillMaxSize().pullRefresh(hostState)) {
                // Reading uiState once into a local lets the when branches smart-cast it, since a
                // delegated state value can't be smart-cast directly.
                val currentState = uiState.value
                when (currentState) {
                    is NoneResult -> {

                        // NoneResult is treated as loading and shows a centred spinner.
                        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) { CircularProgressIndicator() }
                    }

                    is ErrorResult -> {
                        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                val message = currentState.message

                                Text(text = message, color = ErrorTextColor, fontSize = 14.sp)
                                Spacer(modifier = Modifier.height(8.dp))
                                // Retry goes through actions.refresh(), and the message above is
                                // shown exactly as the state holds it.
                                OutlinedButton(onClick = { actions.refresh() }) {
                                    Text("重试")
                                }
                            }
                        }
                    }

                    is EmptyResult -> {
                        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                            // Only orderNoFilter and customerFilter choose this message; a query
                            // or date range on its own still gives the generic text. For example,
                            // customerFilter set with orderNoFilter null shows the filtered
                            // message, while both null invites creating a new order.
                            val msg = if (orderNoFilter.value != null || customerFilter.value != null) "该筛选条件下暂无订单" else "暂无订单，点右下角 + 新建报单"

                            Text(text = msg, color = EmptyTextColor, fontSize = 14.sp)
                        }
                    }

                    is SuccessResult -> {
                        LazyColumn(
                            state = listState,
                            contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp)
                        ) {
                            // Items are keyed by order_id, so scroll position and per-item state
                            // follow an order when the list changes. LazyColumn throws if two
                            // orders share an id.
                            items(currentState.data, key = { it.order_id }) { order ->
                                OrderTrackingCard(
                                    order = order,
                                    navController = orderDetailHandler,
                                    selectedOrderId = selectedOrderId,
                                    selectedStatus = selectedStatus,
                                    dateRangeStart = dateRangeStart
                                )
                            }
                        }
                    }
                }

                // The indicator is drawn last, so it sits above every branch. Its spinning follows
                // isRefreshing, not uiState, so it can appear over the existing list.
                PullRefreshIndicator(
                    refreshing = isRefreshing.value,
                    state = hostState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}
