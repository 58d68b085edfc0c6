/*
 * Draws the body of the measure-task list: a row of status filter chips, a search field, and a
 * pull-to-refresh area that switches on the list's load result, with an add button floating over
 * everything. All data arrives as Compose State handles that are read inside invoke, so a change
 * to any of them recomposes this content. User actions go back out through view model calls
 * (setStatusFilter, setKeyword, refresh) or navigation routes. While a loaded list is shown, a
 * TaskLoadSuspend collector runs and asks the view model for more tasks as the list nears its end.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.surveyor

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.ui.theme.AppColors
import com.brisatra.app.data.remote.api.MeasureTaskDto

/**
 * Holds the screen's inputs. The task screen passes the keyword state as titleState, the
 * loading-more flag as itemsState and the refreshing flag as loadingState. The State handles are
 * stored unread, so each invoke takes their current values.
 */
class MeasureScreenContent(
    private val filterState: State<String?>,
    private val titleState: State<String>,
    private val uiState: State<OptionalValue<List<MeasureTaskDto>>>,
    private val itemsState: State<Boolean>,
    private val loadingState: State<Boolean>,
    private val navController: NavController,
    private val viewModel: SurveyorTaskViewModel,
    private val context: Context,
    private val scrollState: LazyListState,
    private val pullRefreshState: PullRefreshState
) {
    /**
     * Making this an operator lets the caller build the object and call it in one expression,
     * MeasureScreenContent(...)(padding), from inside a Scaffold content lambda.
     */
    @OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer Box lets the floating button be aligned to its bottom end, on top of the
        // column.
        Box(Modifier.fillMaxSize()) {
            // The Scaffold padding is applied before pullRefresh. The refresh gesture only sees
            // drags passed up by scrollable children, such as the list and the scrollable error
            // and empty views.
            Column(
                Modifier.fillMaxSize().padding(padding).pullRefresh(pullRefreshState)
            ) {
                // 状态筛选
                LazyRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each tab is a (label, status) pair, and a chip is selected when the current
                    // filter equals its status. The first tab's status is null, so it is selected
                    // while no filter is set, and clicking it passes null to setStatusFilter.
                    items(MeasureTaskScreens.statusTabs) { (label, status) ->
                        FilterChip(
                            selected = filterState.value == status,
                            onClick = { viewModel.setStatusFilter(status) },
                            label = { Text(label) }
                        )
                    }
                }

                // The field shows the view model's keyword and sends every edit to setKeyword, so
                // the text only changes once that state updates.
                OutlinedTextField(
                    value = titleState.value,
                    onValueChange = { viewModel.setKeyword(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    textStyle = LocalTextStyle.current.copy(fontSize = 14.sp),
                    placeholder = { Text("搜索") },
                    leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search),
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedContainerColor = AppColors.Surface,
                        unfocusedContainerColor = AppColors.Surface,
                        focusedBorderColor = AppColors.Border,
                        unfocusedBorderColor = AppColors.Border
                    )
                )

                // This Box stacks the refresh indicator over whichever load-state view is showing.
                Box(Modifier.fillMaxSize()) {
                    // Binding the result to state lets each branch smart-cast it to read data or
                    // message.
                    when (val state = uiState.value) {
                        is SuccessResult -> {
                            val tasks = state.data
                            // The hoisted scrollState keeps the position across recompositions,
                            // and it is the same state that TaskLoadSuspend watches.
                            LazyColumn(
                                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                                state = scrollState,
                                verticalArrangement = Arrangement.spacedBy(10.dp)
                            ) {
                                // Tapping the card and tapping its action button both open the
                                // route measure/{id} for that task.
                                items(tasks) { task ->
                                    MeasureTaskScreens.TaskCard(
                                        task = task,
                                        onClick = { navController.navigate("measure/${task.id}") },
                                        onActionClick = { navController.navigate("measure/${task.id}") },
                                        onCallClick = {
                                            try {
                                                // ACTION_DIAL opens the dialer with the number
                                                // filled in and places no call. A null phone yields
                                                // the bare tel: URI.
                                                context.startActivity(
                                                    Intent(Intent.ACTION_DIAL, Uri.parse("tel:${task.customer_phone.orEmpty()}"))
                                                )
                                            } catch (_: ActivityNotFoundException) {
                                                // Reached when no installed app handles the intent,
                                                // so the tap shows a short message instead of
                                                // crashing.
                                                Toast.makeText(context, "无法打开拨号盘", Toast.LENGTH_SHORT).show()
                                            }
                                        },
                                        onNavigateClick = {
                                            try {
                                                // The address is percent-encoded into a geo query
                                                // with 0,0 coordinates, so a map app searches for
                                                // it. For example, "12 Main St" becomes
                                                // q=12%20Main%20St, and a null address sends an
                                                // empty query.
                                                context.startActivity(
                                                    Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(task.address.orEmpty())))
                                                )
                                            } catch (_: ActivityNotFoundException) {
                                                // The same fallback as the dialer, used when no map
                                                // app accepts the intent.
                                                Toast.makeText(context, "无法打开地图", Toast.LENGTH_SHORT).show()
                                            }
                                        }
                                    )
                                }
                                // 加载更多
                                if (itemsState.value) {
                                    // While more items load, one spinner row is appended after the
                                    // last task. Its index is tasks.size, which also passes the
                                    // load-more check.
                                    item {
                                        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                                            CircularProgressIndicator(color = AppColors.Primary)
                                        }
                                    }
                                }
                            }
                            // The effect runs in a coroutine tied to this branch and is cancelled
                            // when the result stops being SuccessResult. run makes the
                            // TaskLoadSuspend the dispatch receiver and the effect's
                            // CoroutineScope the extension receiver that load needs.
                            LaunchedEffect(scrollState) {
                                TaskLoadSuspend(scrollState, tasks, viewModel).run { load() }
                            }
                        }
                        is ErrorResult -> {
                            // The error view is scrollable for the same reason as the empty view
                            // below, so a pull over the message can also refresh.
                            Column(
                                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Text(state.message, color = AppColors.TextSecondary)
                                Spacer(Modifier.height(12.dp))
                                // Retry calls the same refresh that the pull gesture triggers.
                                Button(onClick = { viewModel.refresh() }) {
                                    Text("重试")
                                }
                            }
                        }
                        is EmptyResult -> {
                            // verticalScroll lets a pull over the empty view start a refresh too;
                            // the loading view has no scrollable child.
                            Box(Modifier.fillMaxSize().verticalScroll(rememberScrollState()), contentAlignment = Alignment.Center) {
                                Text("暂无任务", color = AppColors.TextHint, fontSize = 16.sp)
                            }
                        }
                        is NoneResult -> {
                            // NoneResult shows a centered spinner in place of the list.
                            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                                CircularProgressIndicator(color = AppColors.Primary)
                            }
                        }
                        else -> {}
                    }

                    // Placed after the content so it draws on top. It takes the same refreshing
                    // flag that the task screen fed into pullRefreshState.
                    PullRefreshIndicator(
                        refreshing = loadingState.value,
                        state = pullRefreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                        contentColor = AppColors.Primary
                    )
                }
            }

            // The button sits in the outer Box, so its offsets are fixed and not taken from the
            // Scaffold padding. Tapping it opens the measure/create route.
            FloatingActionButton(
                onClick = { navController.navigate("measure/create") },
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 88.dp),
                shape = RoundedCornerShape(16.dp),
                containerColor = AppColors.Primary,
                contentColor = Color.White
            ) {
                Icon(Icons.Default.Add, contentDescription = null)
            }
        }
    }
}
