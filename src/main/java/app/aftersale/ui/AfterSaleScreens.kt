/*
 * Compose UI for the after-sale ticket and install task lists. A screen gathers view-model state
 * flows and local UI state and hands them, as State objects, to a tabbed content builder.
 * Clickable card wrappers frame each DTO type and route clicks to the navigation and call actions
 * passed in. Helpers draw a coloured status badge, read yes-or-no text and format appointment
 * times.
 */
package app.aftersale.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.profile.TaskTabsContent
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.InstallTaskDto
import app.location.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.report.ui.AppTheme

/**
 * Each pair maps a filter key to its display label; the screen copies this list into remembered
 * state as its initial date options.
 */
internal val dateFilterOptions = listOf(
    "today" to "\u4eca\u5929",
    "tomorrow" to "\u660e\u5929",
    "after" to "\u540e\u5929",
    "week" to "\u8fd1\u4e00\u5468",
    "all" to "\u5168\u90e8"
)

@Composable
internal fun StatusBadge(status: String?) {
    // Two status strings share each of two branches, and null or any unlisted status falls back to
    // muted text on the neutral background.
    val (foreground, background) = when (status) {
        "\u5df2\u5b8c\u6210" -> ThemeColors.CompletedText to ThemeColors.CompletedBackground
        "\u5df2\u5173\u95ed" -> ThemeColors.MutedText to ThemeColors.NeutralBackground
        "\u5df2\u6d3e\u5de5" -> ThemeColors.DispatchedText to ThemeColors.DispatchedBackground
        "\u5f85\u6d3e\u5de5", "\u5f85\u767b\u8bb0" -> ThemeColors.PendingText to ThemeColors.NeutralBackground
        "\u5904\u7406\u4e2d", "\u8fdb\u884c\u4e2d" -> ThemeColors.ProcessingText to ThemeColors.ProcessingBackground
        "\u5f85\u9a8c\u6536" -> Color(0xFF8B5CF6) to Color(0xFFEDE9FE)
        else -> ThemeColors.MutedText to ThemeColors.NeutralBackground
    }
    Surface(
        shape = RoundedCornerShape(6.dp),
        color = background
    ) {
        LabelText(text = status.orEmpty(), color = foreground)
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TicketScreen(navController: NavController, viewModel: InstallViewModel = hiltViewModel()) {
    val afterSaleTickets = viewModel.afterSalesState.collectAsState()
    val installTasks = viewModel.tasksState.collectAsState()
    val selectedTab = viewModel.tabState.collectAsState()
    // Starts at null and, being remembered here rather than held by the view model, is lost when
    // the screen leaves composition.
    val selectedDate = remember { mutableStateOf<String?>(null) }
    val isRefreshing = viewModel.refreshingState.collectAsState()
    val keyword = viewModel.keywordState.collectAsState()
    val afterSaleCount = viewModel.afterSaleCount.collectAsState()
    val dateOptions = remember { mutableStateOf(dateFilterOptions) }
    val showDatePicker = remember { mutableStateOf(false) }
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Keyed on Unit, so loadAfterSales runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadAfterSales()
    }
    // The indicator follows refreshingState, so the view model has to set it back to false for the
    // spinner to stop.
    val pullRefreshState = rememberPullRefreshState(isRefreshing.value, onRefresh = { viewModel.refresh() })
    AppTheme {
        // State holders are passed instead of their values so the content reads them itself. The
        // cast requires navController to be a NavHostController, and the returned content is
        // called with empty padding.
        TaskTabsContent(
            selectedTab,
            afterSaleCount,
            selectedDate,
            dateOptions,
            showDatePicker,
            keyword,
            installTasks,
            afterSaleTickets,
            isRefreshing,
            navController as NavHostController,
            focusManager,
            viewModel,
            context,
            pullRefreshState
        )(PaddingValues())
    }
}

@Composable
internal fun AfterSaleTicketCard(
    dto: AfterSaleTicketDto,
    navigator: AfterSaleNavigation,
    onCall: TicketActionLambda,
    onNavigate: TicketActionLambda
) {
    // The whole card is one click target that runs navigator; the call and navigate actions go to
    // the inner content.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = navigator),
        shape = RoundedCornerShape(14.dp),
        color = ThemeColors.CardBackground,
        shadowElevation = 1.dp,
        border = BorderStroke(1.dp, ThemeColors.CardBorder)
    ) {
        AfterSaleTicketContent(dto, onCall, onNavigate)
    }
}

@Composable
internal fun InstallTaskCard(
    dto: InstallTaskDto,
    filter: () -> Unit,
    onCall: CallOrNavigateAction,
    onNavigate: CallOrNavigateAction
) {
    // Same card frame as the after-sale card, with filter as the click handler.
    Surface(
        modifier = Modifier.fillMaxWidth().clickable(onClick = filter),
        shape = RoundedCornerShape(14.dp),
        color = ThemeColors.CardBackground,
        shadowElevation = 1.dp,
        border = BorderStroke(1.dp, ThemeColors.CardBorder)
    ) {
        InstallTaskContent(dto, onCall, onNavigate)
    }
}

internal fun isAffirmative(value: String?): Boolean {
    // Null, empty and whitespace-only values count as negative.
    if (value.isNullOrBlank()) return false
    // The value is trimmed and lowercased with Locale.ROOT, so " No " becomes "no" and returns
    // false, while "yes" returns true; any text outside the list counts as affirmative.
    return value.trim().lowercase(Locale.ROOT) !in listOf("\u65e0", "\u5426", "\u4e0d\u9700\u8981", "none", "no", "false", "0")
}

internal fun formatAppointmentTime(value: String?): String {
    // When DateUtils.parseDate yields null, a fixed placeholder label is returned.
    val date = DateUtils.parseDate(value) ?: return "\u65f6\u95f4\u5f85\u5b9a"
    val now = Calendar.getInstance()
    val target = Calendar.getInstance().apply { time = date }
    val timeText = SimpleDateFormat("HH:mm", Locale.getDefault()).format(date)
    return when {
        // Today means the same year and the same day of year in the default time zone. Any other
        // day, including the same date a year apart, uses the month-day pattern with time.
        now.get(Calendar.YEAR) == target.get(Calendar.YEAR) &&
            now.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR) -> "\u4eca\u5929 $timeText"
        else -> SimpleDateFormat("MM\u6708dd\u65e5 HH:mm", Locale.getDefault()).format(date)
    }
}
