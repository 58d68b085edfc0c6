/*
 * Renders the public-sea customer screen as a stateless composable: a horizontal strip of pool
 * chips, a gradient row of four summary counts, a search field beside a filter button, and a
 * content area chosen by the current load state. Every input arrives as a MutableState holder that
 * is read during composition, so a write to any holder recomposes the parts that read it. User
 * actions go to viewModel through selectPool, onSearchTextChange and reload, or are written
 * directly into showFilterPicker. Each customer row gets the shared selection, pending-item and
 * expanded-customer holders, so row state lives outside the lazy list and survives scrolling.
 */
package app.customer.overview

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.Waves
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.nav.NavigationController
import app.ui.theme.SeaBarBackground
import app.ui.theme.SeaBorder
import app.ui.theme.SeaEmptyIcon
import app.ui.theme.SeaError
import app.ui.theme.SeaInputBackground
import app.ui.theme.SeaPrimary
import app.ui.theme.SeaPrimaryLight
import app.ui.theme.SeaTextHint
import app.ui.theme.SeaTextSecondary
import kotlinx.coroutines.CoroutineScope

/**
 * 公海列表内容
 *
 * 显示公海池切换栏、统计摘要、搜索栏，以及根据加载状态显示的客户列表，支持下拉刷新。
 *
 * @param padding Scaffold 内边距
 * @param pullRefreshState 下拉刷新状态
 * @param poolOptions 公海池选项列表
 * @param selectedPoolId 当前选中的公海池ID
 * @param viewModel PublicSeaViewModel 处理器
 * @param summary 摘要统计数据
 * @param searchText 搜索文本
 * @param showFilterPicker 是否显示筛选选择
 * @param filterLabel 当前筛选条件文本
 * @param loadState 当前加载状态
 * @param selection 客户列表选择状态
 * @param scope 协程作用域
 * @param snackbarHostState 提示消息状态
 * @param navController 导航控制器
 * @param pendingItems 待领取项目列表
 * @param expandedCustomer 当前展开的客户
 * @param loading 是否正在刷新
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun CustomerSummaryContent(
    padding: PaddingValues,
    pullRefreshState: PullRefreshState,
    poolOptions: MutableState<List<PoolOption>>,
    selectedPoolId: MutableState<Int>,
    viewModel: PublicSeaViewModel,
    summary: MutableState<SummaryStats>,
    searchText: MutableState<String>,
    showFilterPicker: MutableState<Boolean>,
    filterLabel: MutableState<String>,
    loadState: MutableState<PoolLoadState<List<CustomerWithRef>>>,
    selection: MutableState<List<CustomerWithRef>>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    navController: NavigationController,
    pendingItems: MutableState<List<String>>,
    expandedCustomer: MutableState<String?>,
    loading: MutableState<Boolean>
) {
    // Padding is applied before pullRefresh, so the Scaffold insets are taken off first and the
    // drag gesture then covers the whole padded area, including the chip bar and the search row.
    Box(modifier = Modifier.fillMaxSize().padding(padding).pullRefresh(pullRefreshState)) {
        // Column measures its children in order, so the final content Box's fillMaxSize gets only
        // the height left after the chip bar, the summary and the search row.
        Column(modifier = Modifier.fillMaxSize()) {
            // 公海池切换栏
            LazyRow(
                modifier = Modifier.fillMaxWidth()
                    .background(SeaBarBackground)
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip is highlighted when its id equals selectedPoolId, so an id that matches
                // no option leaves every chip unselected. The click does not write selectedPoolId
                // here; the highlight moves only when that holder changes.
                items(poolOptions.value) { option ->
                    PoolChip(
                        option = option,
                        selected = option.id == selectedPoolId.value,
                        onClick = { viewModel.selectPool(option.id) }
                    )
                }
            }

            // 摘要统计区域
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Brush.linearGradient(listOf(SeaPrimary, SeaPrimaryLight)))
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            ) {
                // SpaceEvenly spreads seven children (four stats and three dividers) with equal
                // gaps across the full width of the gradient box.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each count is shown with plain toString and no formatting. The label under
                    // each value is fixed text, so the order of these calls sets which number
                    // appears above which label.
                    SeaSummaryStat(summary.value.claimed.toString(), "今日已领")
                    SeaSummaryDivider()
                    SeaSummaryStat(summary.value.remaining.toString(), "今日剩余")
                    SeaSummaryDivider()
                    SeaSummaryStat(summary.value.privateSea.toString(), "私海客户")
                    SeaSummaryDivider()
                    SeaSummaryStat(summary.value.remainingAmount.toString(), "剩余名额")
                }
            }

            // 搜索区域
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(2.dp)
                    .background(SeaBarBackground)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is controlled: its text comes from searchText, and typing only calls
                // onSearchTextChange. A keystroke therefore appears only once something writes the
                // new value into searchText.
                OutlinedTextField(
                    value = searchText.value,
                    onValueChange = { viewModel.onSearchTextChange(it) },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text(text = "搜索客户") },
                    leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                    trailingIcon = {
                        if (searchText.value.isNotEmpty()) {
                            // Clearing sends an empty string through the same onSearchTextChange
                            // path as typing, so any reaction to the search text runs the same
                            // way. The button exists only while the text is non-empty.
                            IconButton(onClick = { viewModel.onSearchTextChange("") }) {
                                Icon(Icons.Filled.Clear, contentDescription = null)
                            }
                        }
                    },
                    singleLine = true,
                    shape = CircleShape,
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = SeaInputBackground,
                        unfocusedContainerColor = SeaInputBackground,
                        focusedBorderColor = SeaPrimary,
                        unfocusedBorderColor = SeaBorder
                    )
                )
                // fillMaxHeight works with height(IntrinsicSize.Min) on the Row: the row takes its
                // children's minimum intrinsic height, which the text field sets, so this filter
                // button stretches to the field's height. The click only sets showFilterPicker to
                // true, and nothing in this function sets it back to false.
                Surface(
                    modifier = Modifier.fillMaxHeight().clickable { showFilterPicker.value = true },
                    shape = RoundedCornerShape(8.dp),
                    color = SeaBarBackground,
                    border = BorderStroke(1.dp, SeaBorder)
                ) {
                    Box(
                        modifier = Modifier.padding(horizontal = 12.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The label is shown exactly as stored in filterLabel, with no fallback
                        // when it is empty.
                        Text(text = filterLabel.value)
                    }
                }
            }

            // 内容区域，根据加载状态显示不同内容
            Box(modifier = Modifier.fillMaxSize()) {
                // The value is captured in a local val so Kotlin can smart-cast it, which makes
                // state.message and state.data reachable inside their branches. Any other subtype
                // falls through to the empty else branch and draws nothing, but the refresh
                // indicator below is still placed.
                when (val state = loadState.value) {
                    is PoolLoadState.Loading -> {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            // Initial loading replaces the whole content area with a centered
                            // spinner, unlike a pull refresh, which keeps the list and shows
                            // PullRefreshIndicator.
                            CircularProgressIndicator()
                        }
                    }
                    is PoolLoadState.Error -> {
                        // 错误状态
                        Column(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The parent Column is vertically scrollable so a downward drag on it
                            // sends nested-scroll events that the pullRefresh modifier can
                            // consume. Without that, pull-to-refresh would not start on the error
                            // screen, because there is no list to scroll.
                            Icon(
                                Icons.Filled.Warning,
                                contentDescription = null,
                                modifier = Modifier.size(56.dp),
                                tint = SeaError
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            // The message from the Error state is shown verbatim in the error
                            // color, so its wording depends entirely on whatever produced the
                            // state.
                            Text(text = state.message, color = SeaError, fontSize = 13.sp)
                            Spacer(modifier = Modifier.height(8.dp))
                            // Retry only calls viewModel.reload(). This composable does not switch
                            // loadState to Loading itself, so the screen changes only when the
                            // holder is updated.
                            Button(onClick = { viewModel.reload() }) {
                                Text(text = "重试")
                            }
                        }
                    }
                    is PoolLoadState.Empty -> {
                        // 空状态
                        Column(
                            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // As in the error branch, verticalScroll on the parent Column lets a
                            // pull gesture reach pullRefresh, which matches the hint text below
                            // that asks the user to pull down to refresh.
                            Icon(
                                Icons.Filled.Waves,
                                contentDescription = null,
                                modifier = Modifier.size(64.dp),
                                tint = SeaEmptyIcon
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            Text(text = "公海暂无客户", color = SeaTextSecondary, fontSize = 15.sp)
                            Spacer(modifier = Modifier.height(4.dp))
                            // The hint points to the two ways out of this state shown on this
                            // screen: the pull gesture on the outer Box and the pool chips at the
                            // top.
                            Text(text = "下拉刷新或切换其他公海池", color = SeaTextHint, fontSize = 12.sp)
                        }
                    }
                    is PoolLoadState.Success -> {
                        // 渲染客户列表
                        val list = state.data
                        // contentPadding insets the first and last rows without clipping them
                        // while scrolling, and spacedBy puts 12.dp between neighbouring rows only.
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // No key is passed to items, so rows are tracked by position.
                            // Expansion and selection are kept in the shared holders
                            // (expandedCustomer, selection) and not in per-row remembered state.
                            items(list) { customer ->
                                PublicSeaCustomerItem(
                                    customer = customer,
                                    selection = selection,
                                    viewModel = viewModel,
                                    scope = scope,
                                    snackbarHostState = snackbarHostState,
                                    navController = navController,
                                    pendingItems = pendingItems,
                                    expandedCustomer = expandedCustomer
                                )
                            }
                        }
                    }
                    else -> {}
                }

                // 下拉刷新指示器
                val booleanValue = loading.value
                // It is placed after the when block in the same Box, so it draws on top of
                // whichever branch is showing. It reads loading.value, so it shows while loading
                // is true, even if the content itself is in an Error, Empty or Success state.
                PullRefreshIndicator(
                    refreshing = booleanValue,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }
        }
    }
}
