/*
 * Renders a scaffold body in one of two forms chosen when the object is built: a scrollable
 * profile screen or a page of install and after-sale task lists. Each secondary constructor fills
 * only its own group of nullable fields and fixes mode through the private primary constructor,
 * and invoke(padding) then branches on that mode. In mode 1, invoke stacks the tab chips, the
 * filters and the list body inside one pull-to-refresh column. Every piece reads the injected
 * State objects, so the screen recomposes when the caller or the view model changes them. Members
 * for one mode force-unwrap that mode's fields, so they must run only on an instance built by the
 * matching constructor.
 */
package app.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BuildCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.TaskAlt
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.CoroutineScope
import app.state.TaskListState
import app.ui.AppColors
import app.ui.TaskViewModel

/**
 * Scaffold content shared by the profile page (mode 0) and the task tabs page (mode 1).
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
class TaskTabsContent private constructor(
    private val mode: Int,
    private val context: Context,
    private val navController: NavHostController
) {
    // Profile page
    private var profile: MutableState<UserProfile?>? = null
    /**
     * Read on each composition of ProfileContent; its three totals are handed to the header, so
     * replacing the value refreshes all three together.
     */
    private var stats: MutableState<ProfileStats>? = null
    private var showEditDialog: MutableState<Boolean>? = null
    /**
     * This field and the other star-projected profile states below are never read or written in
     * this class; ProfileContent only unwraps them and forwards them to ProfileMenuSection.
     */
    private var showPasswordDialog: MutableState<*>? = null
    private var showLogoutDialog: MutableState<*>? = null
    private var preferences: SharedPreferences? = null
    private var oldPassword: MutableState<*>? = null
    private var newPassword: MutableState<*>? = null
    private var confirmPassword: MutableState<*>? = null
    private var passwordError: MutableState<*>? = null
    /**
     * Only forwarded to the menu section; no coroutine is launched from this class.
     */
    private var scope: CoroutineScope? = null
    private var isSubmitting: MutableState<*>? = null

    // Task tabs page
    private var selectedTab: State<String>? = null
    /**
     * Feeds only the after-sale chip's count; the install chip always receives 0.
     */
    private var afterSaleCount: State<Int>? = null
    /**
     * This field and the next two are only unwrapped and passed to dateFilterItems, and only while
     * the install tab is selected.
     */
    private var selectedDate: MutableState<*>? = null
    private var dateOptions: MutableState<*>? = null
    private var showDatePicker: MutableState<*>? = null
    /**
     * Read in three places: the search field's displayed text, the clear button, and the choice
     * between the two empty-list messages in each list.
     */
    private var searchQuery: State<String>? = null
    private var installState: State<TaskListState>? = null
    private var afterSaleState: State<TaskListState>? = null
    /**
     * Drives only the indicator's spinning state; the drag gesture itself is tracked by
     * pullRefreshState.
     */
    private var isRefreshing: State<Boolean>? = null
    private var focusManager: FocusManager? = null
    private var viewModel: TaskViewModel? = null
    /**
     * The same instance is used by the column's pullRefresh modifier and by the indicator in
     * TaskTabsBody, so the indicator follows the drag on the column.
     */
    private var pullRefreshState: PullRefreshState? = null

    /**
     * Builds a mode-0 instance. All task-page fields stay null, so the mode-1 members would throw
     * on their first force-unwrap if they ran here.
     */
    constructor(
        profile: MutableState<UserProfile?>,
        stats: MutableState<ProfileStats>,
        showEditDialog: MutableState<Boolean>,
        context: Context,
        navController: NavHostController,
        showPasswordDialog: MutableState<*>,
        showLogoutDialog: MutableState<*>,
        preferences: SharedPreferences,
        oldPassword: MutableState<*>,
        newPassword: MutableState<*>,
        confirmPassword: MutableState<*>,
        passwordError: MutableState<*>,
        scope: CoroutineScope,
        isSubmitting: MutableState<*>
    ) : this(0, context, navController) {
        // Stores every profile-page argument as given; none of them is copied or read at this
        // point.
        this.profile = profile
        this.stats = stats
        this.showEditDialog = showEditDialog
        this.showPasswordDialog = showPasswordDialog
        this.showLogoutDialog = showLogoutDialog
        this.preferences = preferences
        this.oldPassword = oldPassword
        this.newPassword = newPassword
        this.confirmPassword = confirmPassword
        this.passwordError = passwordError
        this.scope = scope
        this.isSubmitting = isSubmitting
    }

    /**
     * Builds a mode-1 instance. The profile fields stay null, so ProfileContent must not run for
     * it.
     */
    constructor(
        selectedTab: State<String>,
        afterSaleCount: State<Int>,
        selectedDate: MutableState<*>,
        dateOptions: MutableState<*>,
        showDatePicker: MutableState<*>,
        searchQuery: State<String>,
        installState: State<TaskListState>,
        afterSaleState: State<TaskListState>,
        isRefreshing: State<Boolean>,
        navController: NavHostController,
        focusManager: FocusManager,
        viewModel: TaskViewModel,
        context: Context,
        pullRefreshState: PullRefreshState
    ) : this(1, context, navController) {
        // Keeps the caller's State objects themselves, not their values, so later reads during
        // composition see the current data.
        this.selectedTab = selectedTab
        this.afterSaleCount = afterSaleCount
        this.selectedDate = selectedDate
        this.dateOptions = dateOptions
        this.showDatePicker = showDatePicker
        this.searchQuery = searchQuery
        this.installState = installState
        this.afterSaleState = afterSaleState
        this.isRefreshing = isRefreshing
        this.focusManager = focusManager
        this.viewModel = viewModel
        this.pullRefreshState = pullRefreshState
    }

    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Only 0 selects the profile page; any other value, which the constructors set only as 1,
        // selects the task page.
        when (mode) {
            0 -> ProfileContent(padding)
            else -> {
                // The pullRefresh modifier sits on this whole column, but the indicator is drawn
                // inside TaskTabsBody's box, so it appears below the chips and filters rather than
                // at the top of the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .pullRefresh(pullRefreshState!!)
                ) {
                    // 标签栏
                    TaskTabsHeader()

                    // Placed between the chips and the list, so when the date row disappears for
                    // the after-sale tab, the search field and the list move up.
                    TaskFilters()

                    // 任务列表
                    TaskTabsBody()
                }
            }
        }
    }

    @Composable
    private fun ProfileContent(padding: PaddingValues) {
        // Unwrapped into a local so that the remembered lambda below captures a non-null state.
        val showEditDialog = showEditDialog!!
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            // Read inside the column, so a change to stats recomposes the header with the new
            // totals.
            val stats = stats!!.value
            // Remembered so the header gets the same callback on each recomposition. It only sets
            // the flag to true and never clears it.
            val onEditClick = remember { { showEditDialog.value = true } }
            ProfileHeader(
                profile!!.value,
                stats.totalIncome,
                stats.installCount,
                stats.afterSaleCount,
                onEditClick,
                { openSettings(context) },
                { openInstallTasks(navController) },
                { openAfterSaleTasks(navController) }
            )
            // The menu sheet overlaps the bottom of the header
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = ProfileCornerRadius, topEnd = ProfileCornerRadius))
                    .offset(y = (-12).dp),
                color = ProfileSurfaceColor
            ) {
                // Gets the same showEditDialog state as the header, so both can act on one flag;
                // every other argument is force-unwrapped and must have been set by the profile
                // constructor.
                ProfileMenuSection(
                    navController,
                    showEditDialog,
                    showPasswordDialog!!,
                    context,
                    showLogoutDialog!!,
                    preferences!!,
                    oldPassword!!,
                    newPassword!!,
                    confirmPassword!!,
                    profile!!,
                    passwordError!!,
                    scope!!,
                    isSubmitting!!
                )
            }
        }
    }

    @Composable
    private fun TaskTabsHeader() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The keys must match the literal checks elsewhere: "install" in TaskFilters and
            // TaskTabsBody, "after_sale" here. For example, with afterSaleCount at 3, the
            // after-sale chip gets 3 and the install chip gets 0, and the list order fixes the
            // chip order.
            listOf("install" to "安装任务", "after_sale" to "售后任务").forEach { (tab, title) ->
                // Only the after-sale tab shows a badge count
                TabItem(tab, title, if (tab == "after_sale") afterSaleCount!!.value else 0)
            }
        }
    }

    @Composable
    private fun TabItem(tab: String, title: String, count: Int) {
        // Selection comes only from the selectedTab state; the click below just hands the key to
        // viewModel.selectTab and does not change the chip's look directly.
        val isSelected = selectedTab!!.value == tab
        FilterChip(
            selected = isSelected,
            onClick = { viewModel!!.selectTab(tab) },
            label = { TaskTabLabel(count, title, isSelected) },
            shape = CircleShape,
            colors = FilterChipDefaults.filterChipColors(
                containerColor = AppColors.Surface,
                labelColor = AppColors.TextPrimary,
                selectedContainerColor = AppColors.Primary,
                selectedLabelColor = Color.White
            )
        )
    }

    @Composable
    private fun TaskFilters() {
        // Each field is unwrapped once so the lambdas below capture non-null values.
        val viewModel = viewModel!!
        val focusManager = focusManager!!
        val searchQuery = searchQuery!!
        // Date filter is only offered for install tasks
        if (selectedTab!!.value == "install") {
            // The row's items come from dateFilterItems. When the after-sale tab is selected, the
            // whole row is left out of composition.
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                dateFilterItems(selectedDate!!, dateOptions!!, showDatePicker!!, viewModel, context)
            }
        }
        // The field is controlled: it shows searchQuery.value, and each edit goes to the view
        // model. Typed text therefore appears only after the view model updates that state.
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { viewModel.onSearchQueryChange(it) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            placeholder = { SearchPlaceholder(selectedTab!!) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
            trailingIcon = { SearchClearButton(searchQuery, viewModel) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { focusManager.clearFocus() }),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedContainerColor = AppColors.Surface,
                unfocusedContainerColor = AppColors.Surface,
                focusedBorderColor = AppColors.Primary,
                unfocusedBorderColor = AppColors.Border
            )
        )
        // Keeps a fixed 10dp gap above the list in both tabs.
        Spacer(modifier = Modifier.height(10.dp))
    }

    @Composable
    private fun TaskTabsBody() {
        // A Box lets the refresh indicator, drawn after the list, sit on top of it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Any tab value other than "install" shows the after-sale list.
            if (selectedTab!!.value == "install") {
                InstallTaskList()
            } else {
                AfterSaleTaskList()
            }
            // Shown from isRefreshing no matter which of the four list states is displayed.
            PullRefreshIndicator(
                refreshing = isRefreshing!!.value,
                state = pullRefreshState!!,
                modifier = Modifier.align(Alignment.TopCenter),
                contentColor = AppColors.Primary
            )
        }
    }

    @Composable
    private fun InstallTaskList() {
        val viewModel = viewModel!!
        // Branches on the install list state. Loading, Error, Empty and Success each have their
        // own view, and any other state renders nothing.
        when (val state = installState!!.value) {
            is TaskListState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            }
            is TaskListState.Error -> {
                // Making this column scrollable lets a pull on the error message reach the
                // pullRefresh modifier through nested scrolling, as it would on a list.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = state.message, color = AppColors.TextSecondary, fontSize = 15.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    // Retry calls loadInstallTasks directly, without going through the
                    // pull-to-refresh path.
                    Button(onClick = { viewModel.loadInstallTasks() }) {
                        Text("重试")
                    }
                }
            }
            is TaskListState.Empty -> {
                // Scrollable for the same reason as the error view, so the empty screen can still
                // be pulled to refresh.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        Icons.Filled.TaskAlt,
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                        tint = AppColors.TextHint
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // A blank query selects the date message. For example, a query of "  " is
                    // blank and gives the date text, while "a" gives the no-match text.
                    Text(
                        text = if (searchQuery!!.value.isNotBlank()) "没有匹配的任务" else "该日期暂无安装任务",
                        color = AppColors.TextHint,
                        fontSize = 16.sp
                    )
                }
            }
            is TaskListState.Success -> {
                // The 12dp spacing and 16dp side padding match the after-sale list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Items are emitted by installTaskItems with the navigation controller and
                    // context, which are taken from the primary constructor in both modes.
                    installTaskItems(state, navController, context)
                }
            }
            else -> {}
        }
    }

    @Composable
    private fun AfterSaleTaskList() {
        val viewModel = viewModel!!
        // Mirrors InstallTaskList, but reads afterSaleState and uses its own icon, messages and
        // reload call.
        when (val state = afterSaleState!!.value) {
            is TaskListState.Loading -> {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AppColors.Primary)
                }
            }
            is TaskListState.Error -> {
                // Scrollable so that a pull on the error message still reaches the pullRefresh
                // modifier.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = state.message, color = AppColors.TextSecondary, fontSize = 15.sp)
                    Spacer(modifier = Modifier.height(12.dp))
                    // Retry calls loadAfterSaleTasks rather than the install loader.
                    Button(onClick = { viewModel.loadAfterSaleTasks() }) {
                        Text("重试")
                    }
                }
            }
            is TaskListState.Empty -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        Icons.Filled.BuildCircle,
                        contentDescription = null,
                        modifier = Modifier.size(56.dp),
                        tint = AppColors.TextHint
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Uses the same blank-query rule as the install list to choose between a
                    // no-match message and a none-assigned message.
                    Text(
                        text = if (searchQuery!!.value.isNotBlank()) "没有匹配的售后单" else "暂无派给您的售后任务",
                        color = AppColors.TextHint,
                        fontSize = 16.sp
                    )
                }
            }
            is TaskListState.Success -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Only Success reaches this call, so afterSaleTaskItems always gets a Success
                    // state.
                    afterSaleTaskItems(state, navController, context)
                }
            }
            else -> {}
        }
    }
}
