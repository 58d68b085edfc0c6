package app.ui.helpers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.nav.NavigationController
import app.ui.sales.CustomerListViewModel
import app.ui.sales.CustomerSortOrder
import app.ui.sales.CustomerViewMode
import app.ui.sales.applyFilters
import com.brisatra.app.data.local.entity.CustomerEntity

/**
 * 客户列表（route customers?stat=&start=&end=&scope=&memberId=&view=&stage=&source=&level=&entered=）：
 * the dashboard's filters become the list's initial filters; search, scope and sort chips, tap opens
 * the customer, the top bar leads to the public sea and the FAB to a new customer.
 */
@Composable
fun showDashboardScreen(
    navController: NavigationController,
    statParam: String?,
    start: String?,
    end: String?,
    scopeParam: String?,
    memberIdParam: Int?,
    viewParam: String?,
    filterStage: String?,
    filterSourceName: String?,
    filterLevelParam: String?,
    focusEnteredSection: String?,
    viewModel: CustomerListViewModel = hiltViewModel(),
) {
    LaunchedEffect(Unit) {
        applyFilters(viewModel, statParam, viewParam, filterStage, filterSourceName, filterLevelParam, focusEnteredSection,
            start, end, scopeParam, memberIdParam, null)
    }
    CustomerListPage(navController, viewModel)
}

/** 客户列表按阶段（route customers-pool?stage=）：the stage is the only initial filter. */
@Composable
fun showDashboardScreen(navController: NavigationController, stage: String?, viewModel: CustomerListViewModel = hiltViewModel()) {
    LaunchedEffect(Unit) {
        applyFilters(viewModel, null, null, null, null, null, null, null, null, null, null, stage)
    }
    CustomerListPage(navController, viewModel)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CustomerListPage(navController: NavigationController, viewModel: CustomerListViewModel) {
    val state by viewModel.customersFlow.collectAsState()
    val keyword by viewModel.keywordFlow.collectAsState()
    val total by viewModel.totalCountFlow.collectAsState()
    val viewMode by viewModel.viewModeFlow.collectAsState()
    val sortOrder by viewModel.sortOrderFlow.collectAsState()
    val loadingMore by viewModel.loadingMore.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "客户") },
                actions = { TextButton(onClick = { navController.navigate("public-sea") }) { Text(text = "客户公海") } }
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate("customer/create") }) {
                Icon(Icons.Filled.Add, contentDescription = "新建客户")
            }
        }
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                value = keyword,
                onValueChange = { viewModel.keyword.value = it },
                label = { Text(text = "搜索客户姓名/电话") },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
            )
            LazyRow(modifier = Modifier.padding(horizontal = 8.dp)) {
                items(CustomerViewMode.entries.filter { it != CustomerViewMode.MEMBER || viewMode == it }) { mode ->
                    FilterChip(selected = viewMode == mode, onClick = { viewModel.setViewMode(mode) },
                        label = { Text(text = mode.label) }, modifier = Modifier.padding(4.dp))
                }
                items(CustomerSortOrder.entries) { order ->
                    FilterChip(selected = sortOrder == order, onClick = {
                        viewModel.sortOrder.value = order
                        viewModel.refreshFilters()
                    }, label = { Text(text = order.label) }, modifier = Modifier.padding(4.dp))
                }
            }
            Text(text = "共 $total 位客户", fontSize = 12.sp, modifier = Modifier.padding(horizontal = 12.dp))
            when (val s = state) {
                is SuccessResult<*> -> LazyColumn(modifier = Modifier.fillMaxSize()) {
                    val customers = (s.data as List<*>).filterIsInstance<CustomerEntity>()
                    items(customers, key = { it.id }) { customer ->
                        CustomerRow(customer) { navController.navigate("customer/${customer.id}") }
                        HorizontalDivider()
                    }
                    // Reaching the end of a list shorter than the total asks for the next page.
                    if (customers.size < total) item {
                        LaunchedEffect(customers.size) { viewModel.loadMore() }
                        Box(Modifier.fillMaxWidth().padding(12.dp), contentAlignment = Alignment.Center) {
                            if (loadingMore) CircularProgressIndicator() else Text(text = "加载更多", fontSize = 12.sp)
                        }
                    }
                }
                is EmptyResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(text = "暂无客户") }
                is ErrorResult -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    TextButton(onClick = { viewModel.refresh() }) { Text(text = s.message + "，点击重试") }
                }
                else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            }
        }
    }
}

@Composable
private fun CustomerRow(customer: CustomerEntity, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = customer.name, fontSize = 16.sp, modifier = Modifier.weight(1f))
            Text(text = customer.stage ?: "", fontSize = 12.sp)
        }
        Text(text = listOfNotNull(customer.phone, customer.community).joinToString("  "), fontSize = 13.sp)
        customer.last_follow_at?.let { Text(text = "最近跟进 ${it.take(16)}", fontSize = 12.sp) }
    }
}
