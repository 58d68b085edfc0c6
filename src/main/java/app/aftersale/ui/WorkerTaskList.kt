package app.aftersale.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.InstallTaskDto
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop

/** Route "worker_tasks" in the form the route table calls it: the worker's task list. */
object AfterSaleScreens {
    val dateFilterOptions get() = app.aftersale.ui.dateFilterOptions

    fun TicketScreen(nav: NavController, vm: InstallViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            if (vm != null) TicketScreen(nav, vm) else TicketScreen(nav)
        }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer, changed)
    }
}

/** The statuses the worker filters by, per tab; a null key is every status. */
private val installStatusOptions = listOf(null to "全部", "待安装" to "待安装", "安装中" to "安装中", "待验收" to "待验收", "已完成" to "已完成")
private val ticketStatusOptions = listOf(null to "全部", "已派工" to "已派工", "处理中" to "处理中", "待验收" to "待验收", "已完成" to "已完成")

@Composable
internal fun LabelText(text: String, color: Color) {
    Text(text = text, color = color, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp))
}

@Composable
internal fun AfterSaleTicketContent(dto: AfterSaleTicketDto, onCall: TicketActionLambda, onNavigate: TicketActionLambda) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = dto.customer_name ?: "工单 ${dto.ticket_no ?: dto.id}", fontWeight = FontWeight.Bold)
            StatusBadge(dto.status)
        }
        Text(text = dto.description ?: "-", maxLines = 2)
        Text(text = formatAppointmentTime(dto.scheduled_time), color = ThemeColors.MutedText, fontSize = 12.sp)
        Text(text = listOfNotNull(dto.community, dto.address).joinToString(" "), color = ThemeColors.MutedText, fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onCall) { Text("拨打电话") }
            TextButton(onClick = onNavigate) { Text("导航") }
        }
    }
}

@Composable
internal fun InstallTaskContent(dto: InstallTaskDto, onCall: CallOrNavigateAction, onNavigate: CallOrNavigateAction) {
    Column(modifier = Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = dto.customer_name ?: "-", fontWeight = FontWeight.Bold)
            StatusBadge(dto.status)
        }
        Text(text = formatAppointmentTime(dto.scheduled_time), color = ThemeColors.MutedText, fontSize = 12.sp)
        Text(text = listOfNotNull(dto.community, dto.address).joinToString(" "), color = ThemeColors.MutedText, fontSize = 12.sp)
        val site = listOfNotNull(
            dto.elevator?.takeIf { isAffirmative(it) }?.let { "电梯" },
            dto.crane?.takeIf { isAffirmative(it) }?.let { "吊装" },
            dto.old_window?.takeIf { isAffirmative(it) }?.let { "拆旧窗" }
        )
        if (site.isNotEmpty()) Text(text = site.joinToString(" · "), fontSize = 12.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onCall) { Text("拨打电话") }
            TextButton(onClick = onNavigate) { Text("导航") }
        }
    }
}

/**
 * The worker's list: the install/after-sale tabs, day chips with counts (install tab), status
 * chips, the keyword field (searched 500 ms after the last keystroke or on the IME action), and
 * the cards, under pull to refresh.
 */
@OptIn(ExperimentalMaterialApi::class, FlowPreview::class)
@Composable
internal fun TicketScreenContent(
    selectedTab: String,
    selectedDate: String,
    selectedStatus: String?,
    keyword: String,
    isLoading: Boolean,
    errorMessage: String?,
    afterSaleTickets: List<AfterSaleTicketDto>,
    installTasks: List<InstallTaskDto>,
    isRefreshing: Boolean,
    navController: NavController,
    focusManager: FocusManager,
    viewModel: InstallViewModel,
    context: Context,
    pullRefreshState: PullRefreshState
) {
    val counts by viewModel.dayCounts.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.keywordState.drop(1).debounce(500).collect { viewModel.loadAfterSales() }
    }
    Box(modifier = Modifier.fillMaxSize().pullRefresh(pullRefreshState)) {
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = selectedTab == "install", onClick = { viewModel.selectTab("install") }, label = { Text("安装任务") })
                FilterChip(selected = selectedTab != "install", onClick = { viewModel.selectTab("after_sale") }, label = { Text("售后工单") })
            }
            if (selectedTab == "install") {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    items(dateFilterOptions) { (day, label) ->
                        val count = when (day) {
                            "today" -> counts.today
                            "tomorrow" -> counts.tomorrow
                            "after" -> counts.after
                            "week" -> counts.week
                            else -> counts.all
                        }
                        FilterChip(selected = selectedDate == day, onClick = { viewModel.selectDay(day) }, label = { Text("$label $count") })
                    }
                }
            }
            LazyRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                items(if (selectedTab == "install") installStatusOptions else ticketStatusOptions) { (key, label) ->
                    FilterChip(selected = selectedStatus == key, onClick = { viewModel.selectStatus(key) }, label = { Text(label) })
                }
            }
            OutlinedTextField(
                value = keyword,
                onValueChange = { viewModel.keywordState.value = it },
                placeholder = { Text("搜索客户 / 电话 / 地址") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus(); viewModel.loadAfterSales() }),
                modifier = Modifier.fillMaxWidth()
            )
            errorMessage?.let { Text(text = it, color = ThemeColors.MutedText) }
            if (isLoading && !isRefreshing) CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            LazyColumn(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (selectedTab == "install") {
                    if (installTasks.isEmpty() && !isLoading) item { Text("暂无安装任务") }
                    items(installTasks, key = { it.id }) { task ->
                        InstallTaskCard(
                            task,
                            { navController.navigate("worker_task/${task.id}") },
                            CallOrNavigateAction(task, context),
                            CallOrNavigateAction(context, task)
                        )
                    }
                } else {
                    if (afterSaleTickets.isEmpty() && !isLoading) item { Text("暂无售后工单") }
                    items(afterSaleTickets, key = { it.id }) { ticket ->
                        AfterSaleTicketCard(
                            ticket,
                            AfterSaleNavigation(navController, ticket, 0),
                            TicketActionLambda(context, ticket, 3),
                            TicketActionLambda(context, ticket, 2)
                        )
                    }
                }
            }
        }
        PullRefreshIndicator(isRefreshing, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

/** The map navigation under the name CallOrNavigateAction calls it by. */
internal object BorderBuilder {
    fun openMapNavigation(context: Context, address: String?, lat: Double?, lng: Double?, name: String?) =
        app.map.BorderBuilder.openMap(context, address, lat, lng, name)
}
