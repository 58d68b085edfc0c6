/*
 * Renders the workbench from a State holding an ApiResult. The greeting and search bar always
 * show. Below them, None draws a spinner, Error draws its message with a retry, and Success draws
 * the stats, the next-task card, pending sheets, the create button and the task sections. Every
 * task tap goes through one openTask lambda to the measure/{id} route, and every phone button goes
 * through dial, which starts the system dialer.
 */
package app.surveyor.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import app.delegate.ApiResult
import app.theme.CardBackground
import app.theme.DangerRed
import app.theme.PrimaryLight
import app.theme.TextPrimary
import com.brisatra.app.data.remote.api.MeasureTaskDto

/**
 * The surveyor's workbench: greeting, the stats, today's counts, the task in hand or next, the
 * pending order sheets, 新建量房, and today's and the coming tasks; a task opens `measure/{id}`.
 */
@Composable
fun SurveyorHomeContent(navController: NavHostController, state: State<ApiResult<WorkbenchData>>, viewModel: SurveyorHomeViewModel) {
    val context = LocalContext.current
    // Shared by the next-task card and both task sections, so every task opens the same route; a
    // task with id 7 opens "measure/7".
    val openTask: (MeasureTaskDto) -> Unit = { navController.navigate("measure/${it.id}") }
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        renderGreeting()
        // 搜索 opens the task list, whose search field filters by customer, address and community.
        androidx.compose.material3.Surface(
            onClick = { navController.navigate("surveyor_tasks") },
            modifier = Modifier.fillMaxWidth(),
            shape = androidx.compose.foundation.shape.RoundedCornerShape(20.dp),
            color = CardBackground,
        ) {
            Row(Modifier.padding(horizontal = 12.dp, vertical = 10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                app.surveyor.WorkbenchContentLambda.searchIcon()
                app.surveyor.WorkbenchContentLambda.searchPlaceholder()
            }
        }
        // Reading state.value during composition subscribes this screen to the state, so each new
        // result from the view model redraws everything below the search bar.
        when (val result = state.value) {
            is ApiResult.None -> Box(Modifier.fillMaxWidth().padding(32.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is ApiResult.Error -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                Text(result.message, color = DangerRed, fontSize = 14.sp)
                Spacer(Modifier.height(8.dp))
                // Retry calls refresh, which runs loadWorkbench again; the screen changes only
                // when a new result reaches the state.
                Button(onClick = { viewModel.refresh() }) { RetryButtonContent() }
            }
            is ApiResult.Success -> {
                val data = result.data
                // The four tiles have weight 1 each, so they share the row equally after the three
                // 10dp gaps.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    renderStatusTab("待量房", data.stats.pending, colorBlueAccent, Modifier.weight(1f))
                    renderStatusTab("待审核", data.stats.pendingReview, colorBlue, Modifier.weight(1f))
                    renderStatusTab("本月完成", data.stats.monthCompleted, colorGreen, Modifier.weight(1f))
                    renderStatusTab("异常", data.stats.exception, DangerRed, Modifier.weight(1f))
                }
                renderTaskSummary(data.todayTasks)
                // The task in hand comes first, else the next one still to measure.
                val next = data.todayTasks.firstOrNull { it.status == "进行中" }
                    ?: data.todayTasks.firstOrNull { it.status == "待量房" || it.status == "待复尺" }
                if (next != null) {
                    // The card's navigate action opens the task page through openTask, not a map.
                    renderMeasureTaskProgress(next, onCall = { dial(context, next.customer_phone) }, onNavigate = { openTask(next) })
                }
                if (data.pendingSheets.isNotEmpty()) {
                    PendingOrderReminderSection(data.pendingSheets, navController)
                }
                QuickActionCard(Icons.Filled.Add, "新建量房", colorBlueAccent, PrimaryLight, { navController.navigate("measure/create") }, Modifier.fillMaxWidth())
                // Today's section is always drawn, so an empty day shows the placeholder; the
                // upcoming section is left out entirely when empty.
                TaskSection("今日任务", data.todayTasks, context, openTask)
                if (data.upcomingTasks.isNotEmpty()) {
                    TaskSection("近期任务", data.upcomingTasks, context, openTask)
                }
            }
        }
    }
}

/**
 * Draws the title, a placeholder when the list is empty, then one card per task in list order;
 * each card's callbacks capture their own task.
 */
@Composable
private fun TaskSection(title: String, tasks: List<MeasureTaskDto>, context: Context, openTask: (MeasureTaskDto) -> Unit) {
    Text(title, color = TextPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    if (tasks.isEmpty()) {
        EmptyTasksPlaceholder()
    }
    tasks.forEach { task ->
        MeasureTaskCard(task, onOpenTask = { openTask(task) }, onCall = { dial(context, task.customer_phone) })
    }
}

/**
 * ACTION_DIAL opens the dialer with the number filled in rather than placing the call, and a null
 * or blank phone does nothing. NEW_TASK lets the start work from a context that is not an
 * Activity.
 */
private fun dial(context: Context, phone: String?) {
    if (phone.isNullOrBlank()) return
    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
