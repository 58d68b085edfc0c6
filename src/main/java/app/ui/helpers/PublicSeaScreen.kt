/*
 * Builds the public sea customer screen: each flow of PublicSeaViewModel is collected, and on
 * every recomposition its value is copied into a remembered MutableState that
 * CustomerSummaryContent reads. This keeps the content on the view model's latest values rather
 * than on its own earlier edits. States that no flow feeds, such as the sort menu flag, the
 * pending items and the expanded customer, belong to the screen alone. A LaunchedEffect keyed on
 * the view model runs DelayedRefreshCoroutine, and both pull-to-refresh and the sort menu call
 * back into the view model.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.customer.overview.CustomerSummaryContent
import app.customer.overview.CustomerWithRef
import app.customer.overview.DelayedRefreshCoroutine
import app.customer.overview.PoolLoadState
import app.customer.overview.PoolOption
import app.customer.overview.PublicSeaSortOrder
import app.customer.overview.PublicSeaViewModel
import app.customer.overview.RefreshCoroutine
import app.customer.overview.SummaryStats
import app.nav.NavigationController
import app.ui.sales.DispatchingLambda
import com.brisatra.app.data.remote.api.CustomerDto
import kotlinx.coroutines.launch

/**
 * 客户公海（route public-sea）：海池切换、领取配额、搜索与排序，点击客户认领，长按查看详情。
 * The view model's flows are mirrored into the states that [CustomerSummaryContent] draws.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalMaterialApi::class)
@Composable
fun showSearchScreen(navController: NavigationController, viewModel: PublicSeaViewModel = hiltViewModel()) {
    // Drives both the selection and the load state derived below.
    val state by viewModel.state.collectAsState()
    val pools by viewModel.pools.collectAsState()
    val currentPoolId by viewModel.currentPoolId.collectAsState()
    val quota by viewModel.quotaInfo.collectAsState()
    val query by viewModel.query.collectAsState()
    val sortOrder by viewModel.sortOrder.collectAsState()
    // Feeds the pull-refresh indicator and the loading state alike.
    val refreshing by viewModel.loading.collectAsState()

    // Remembered once; the assignments below overwrite it on each recomposition.
    val poolOptions = remember { mutableStateOf(emptyList<PoolOption>()) }
    // Holds 0 when the view model has no current pool.
    val selectedPoolId = remember { mutableStateOf(0) }
    val summary = remember { mutableStateOf(SummaryStats()) }
    val searchText = remember { mutableStateOf("") }
    // No flow feeds this flag: the content opens the menu by setting it, and the dropdown closes
    // it.
    val showFilterPicker = remember { mutableStateOf(false) }
    val filterLabel = remember { mutableStateOf("") }
    val loadState = remember { mutableStateOf<PoolLoadState<List<CustomerWithRef>>>(PoolLoadState.Loading) }
    val selection = remember { mutableStateOf(emptyList<CustomerWithRef>()) }
    // Not mirrored from the view model, so its value survives recompositions until the content
    // changes it.
    val pendingItems = remember { mutableStateOf(emptyList<String>()) }
    val expandedCustomer = remember { mutableStateOf<String?>(null) }
    val loading = remember { mutableStateOf(false) }
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Each pool becomes a PoolOption bound to the view model, and the list is built anew on every
    // recomposition.
    poolOptions.value = pools.map { PoolOption(it, viewModel) }
    selectedPoolId.value = currentPoolId ?: 0
    // Fields in order: claimed today, remaining today, private count, private remaining.
    summary.value = SummaryStats(quota.todayClaimed, quota.todayRemaining, quota.privateCount, quota.privateRemaining)
    // Text typed into searchText that the view model has not taken up as its query is replaced by
    // the query on the next recomposition.
    searchText.value = query
    filterLabel.value = sortOrder.label
    loading.value = refreshing
    // Only a SuccessResult yields a selection. Of its CustomerDto elements, those whose id is in
    // selectedIds are kept: with ids 1, 2 and 3 and selectedIds holding 2, one CustomerWithRef
    // results. Any other state gives an empty list.
    selection.value = (state as? SuccessResult<*>)?.let { s ->
        (s.data as List<*>).filterIsInstance<CustomerDto>().filter { it.id in viewModel.selectedIds.value }.map { CustomerWithRef(it) }
    } ?: emptyList()
    // An empty success list maps to Empty, not to Success of an empty list. Any result type not
    // named falls back to Loading.
    loadState.value = when (val s = state) {
        // The claim takes the row out of the shown list; the last one gone leaves the empty state, as a load would.
        is SuccessResult<*> -> if ((s.data as List<*>).isEmpty()) PoolLoadState.Empty
            else PoolLoadState.Success((s.data as List<*>).filterIsInstance<CustomerDto>().map { CustomerWithRef(it) })
        is ErrorResult -> PoolLoadState.Error(s.message)
        is EmptyResult -> PoolLoadState.Empty
        is NoneResult -> PoolLoadState.Loading
        else -> PoolLoadState.Loading
    }

    // The typed keyword loads the list once it rests for 500 ms.
    LaunchedEffect(viewModel) { DelayedRefreshCoroutine(viewModel)() }
    // The refresh is launched on viewModelScope, so it keeps running even if the screen leaves
    // composition; the indicator follows the loading flow.
    val pullRefreshState = rememberPullRefreshState(refreshing, { viewModel.viewModelScope.launch { RefreshCoroutine(viewModel)() } })

    // The snackbar host state and the coroutine scope are both handed to the content, so the
    // messages it shows appear in this Scaffold's host.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = "客户公海") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回")
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        CustomerSummaryContent(
            padding, pullRefreshState, poolOptions, selectedPoolId, viewModel, summary, searchText,
            showFilterPicker, filterLabel, loadState, selection, scope, snackbarHostState, navController,
            pendingItems, expandedCustomer, loading
        )
        // The menu shows only while showFilterPicker is true; a tap outside it sets the flag back
        // to false.
        Box {
            DropdownMenu(expanded = showFilterPicker.value, onDismissRequest = { showFilterPicker.value = false }) {
                // One item per sort order, in declaration order, each labelled by its label.
                PublicSeaSortOrder.entries.forEach { order ->
                    // A choice is the first commit's DispatchingLambda sort branch: it reloads on a change and closes the menu.
                    DropdownMenuItem(text = { Text(text = order.label) }, onClick = { DispatchingLambda(29, showFilterPicker, viewModel, order)() })
                }
            }
        }
    }
}
