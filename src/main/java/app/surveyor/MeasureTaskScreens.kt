/*
 * Provides the measure-task list screen and its task card as members of a companion object, so
 * callers reach them through the class name. taskScreen turns the view model's flows into Compose
 * State, starts the first load, builds the pull-to-refresh state and hands everything to
 * MeasureScreenContent inside AppTheme and a Scaffold. For each task, that content draws a
 * TaskCard, which combines its InfoRow lines with a status-dependent action button. statusTabs
 * feeds the filter chips.
 */
package app.surveyor

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DateRange
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Place
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.ui.common.AppTheme
import app.ui.theme.AppColors
import app.location.DateUtils
import com.brisatra.app.data.remote.api.MeasureTaskDto
import java.util.Calendar

/**
 * 量尺任务列表页
 */
abstract class MeasureTaskScreens {

    /**
     * statusTabs pairs each chip label with the filter value sent to the view model. Only the
     * first pair has a null value.
     */
    companion object {

        /**
         * 状态 Tab
         */
        val statusTabs = listOf(
            "全部" to null,
            "待量房" to "待量房",
            "待复尺" to "待复尺",
            "量房中" to "量房中",
            "已完成" to "已完成",
            "异常" to "异常"
        )

        /**
         * 任务列表页面
         */
        @OptIn(ExperimentalMaterialApi::class)
        @Composable
        public fun taskScreen(
            navController: NavController,
            viewModel: SurveyorTaskViewModel = hiltViewModel()
        ) {
            // collectAsState subscribes to each view model flow. The State handles themselves are
            // passed on, and MeasureScreenContent reads their values.
            val tasks = viewModel.tasks.collectAsState()
            val refreshing = viewModel.refreshing.collectAsState()
            val loadingMore = viewModel.loadingMore.collectAsState()
            val statusFilter = viewModel.statusFilter.collectAsState()
            val keyword = viewModel.keyword.collectAsState()
            // Remembered here so the scroll position survives recomposition. The same state drives
            // the LazyColumn and the load-more watcher.
            val listState = rememberLazyListState()
            val context = LocalContext.current

            // Keyed on Unit, so loadTasks runs once each time this screen enters composition, not
            // on every recomposition.
            LaunchedEffect(Unit) {
                viewModel.loadTasks()
            }

            // refreshing.value is read on each recomposition, so the gesture state follows the
            // view model. A completed pull calls refresh, the same call as the error view's retry
            // button.
            val pullRefreshState = rememberPullRefreshState(refreshing.value, onRefresh = { viewModel.refresh() })

            AppTheme {
                // The Scaffold's inner padding is forwarded to the content's invoke.
                Scaffold { padding ->
                    MeasureScreenContent(
                        statusFilter,
                        keyword,
                        tasks,
                        loadingMore,
                        refreshing,
                        navController,
                        viewModel,
                        context,
                        listState,
                        pullRefreshState
                    )(padding)
                }
            }
        }

        /** The task list in the (viewModel, composer, changed) form the route contents call it by; a null view model is the screen's default. */
        @JvmStatic
        fun taskScreen(navController: NavController, viewModel: SurveyorTaskViewModel?, composer: androidx.compose.runtime.Composer, changed: Int) {
            val content: @Composable () -> Unit = { if (viewModel != null) taskScreen(navController, viewModel) else taskScreen(navController) }
            // The lambda is invoked directly with the supplied composer and a fixed 1 as its
            // second argument. The changed value passed in is not used.
            @Suppress("UNCHECKED_CAST")
            (content as Function2<androidx.compose.runtime.Composer, Int, Unit>).invoke(composer, 1)
        }

        /**
         * 按任务状态显示的操作按钮
         */
        @Composable
        private fun statusTab(
            status: String,
            onClick: () -> Unit
        ) {
            // Picks the label and color from the status. For example, 待复尺 gives 开始量尺 in the
            // primary color. Any unlisted status, including the empty string a null status
            // becomes, gives 查看 in the secondary text color.
            val action = when (status) {
                "待量房", "待复尺" -> "开始量尺" to AppColors.Primary
                "进行中" -> "继续量尺" to AppColors.Primary
                else -> "查看" to AppColors.TextSecondary
            }
            // Smaller content padding than a default button keeps it compact beside the icon
            // buttons.
            Button(
                onClick = onClick,
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = action.second),
                contentPadding = PaddingValues(start = 12.dp, top = 4.dp, end = 12.dp, bottom = 4.dp)
            ) {
                Text(action.first)
            }
        }

        /**
         * Shared by the phone, address and schedule lines of TaskCard.
         */
        @Composable
        private fun InfoRow(icon: ImageVector, text: String) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = AppColors.TextHint)
                Spacer(Modifier.width(6.dp))
                Text(text, color = AppColors.TextBody, fontSize = 13.sp)
            }
        }

        /**
         * 任务卡片
         */
        @Composable
        fun TaskCard(
            task: MeasureTaskDto,
            onClick: () -> Unit,
            onActionClick: () -> Unit,
            onCallClick: () -> Unit,
            onNavigateClick: () -> Unit
        ) {
            // The whole card is clickable. Taps on the inner icon buttons and the action button
            // are handled by those controls and go to their own callbacks instead.
            Surface(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
                shape = RoundedCornerShape(12.dp),
                color = AppColors.Surface,
                shadowElevation = 1.dp,
                border = BorderStroke(1.dp, AppColors.Border)
            ) {
                Column(Modifier.padding(16.dp)) {
                    // Null fields are shown as empty strings, so each line still renders with just
                    // its icon.
                    Text(task.customer_name.orEmpty(), color = AppColors.TextBody, fontSize = 16.sp)
                    Spacer(Modifier.height(8.dp))
                    InfoRow(Icons.Outlined.Phone, task.customer_phone.orEmpty())
                    Spacer(Modifier.height(6.dp))
                    InfoRow(Icons.Outlined.Place, task.address.orEmpty())
                    Spacer(Modifier.height(6.dp))
                    // scheduled_time is shown exactly as received, with no date formatting.
                    InfoRow(Icons.Outlined.DateRange, task.scheduled_time.orEmpty())
                    // The call, map and action controls are pushed to the right end of the card.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = onCallClick) {
                            Icon(Icons.Outlined.Phone, contentDescription = null, tint = AppColors.Primary)
                        }
                        IconButton(onClick = onNavigateClick) {
                            Icon(Icons.Outlined.Place, contentDescription = null, tint = AppColors.Primary)
                        }
                        statusTab(task.status.orEmpty(), onActionClick)
                    }
                }
            }
        }

        /**
         * Returns true when the string parses to a date on the same calendar day as now, comparing
         * year and day of year in the default time zone. An unparsable string gives false.
         */
        private fun isToday(dateStr: String): Boolean {
            val date = DateUtils.parseDate(dateStr) ?: return false
            val today = Calendar.getInstance()
            // Comparing the year as well keeps, for example, 5 March of last year from matching 5
            // March today.
            val target = Calendar.getInstance().apply { time = date }
            return today.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
                   today.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR)
        }
    }
}
