/*
 * Supplies the pieces used by the task tabs and the profile page. The date chips read their states
 * from TaskViewModel and open a DatePickerDialog whose result goes to DatePickedHandler. The
 * install and after-sale lists both delegate to LazyListBuilder, differing only in its branch. The
 * remaining functions forward profile figures, header and menu callbacks to the page's own
 * composables, or start navigation and the system settings screen.
 */
package app.profile

import android.app.DatePickerDialog
import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.aftersale.ui.DayTabItem
import app.aftersale.ui.LazyListBuilder
import app.camera.SuccessResult
import app.managerreport.DatePickedHandler
import app.state.TaskListState
import app.ui.AppColors
import app.ui.TaskViewModel
import app.ui.sales.taskSearchHint
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.CoroutineScope
import java.util.Calendar

// The pieces TaskTabsContent calls: the worker's task tabs (mode 1) and the profile page (mode 0).

/** The install tab's day chips, each with its count, then the chip that picks a date. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun LazyListScope.dateFilterItems(
    selectedDate: MutableState<*>,
    dateOptions: MutableState<*>,
    showDatePicker: MutableState<*>,
    viewModel: TaskViewModel,
    context: Context
) {
    // The untyped state parameters are cast to the types they must hold.
    val pickerShown = showDatePicker as MutableState<Boolean>
    // One chip item per entry of dateOptions, which must hold a List. Each item collects its own
    // states and passes its index to DayTabItem.
    items((dateOptions.value as List<*>).size) { index ->
        val range = viewModel.dateRangeState.collectAsState()
        DayTabItem(range, viewModel.dayState.collectAsState(), viewModel.dayCounts.collectAsState(), viewModel)(this, index)
    }
    // The trailing chip shows as selected whenever a date range is set, and then shows that range
    // as its label.
    item {
        // The picker opens on today's date. Calendar's zero-based month matches what
        // DatePickerDialog expects.
        FilterChip(
            selected = viewModel.dateRangeState.collectAsState().value != null,
            onClick = {
                pickerShown.value = true
                val now = Calendar.getInstance()
                DatePickerDialog(context, DatePickedHandler(1, viewModel), now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
                    // Dismissing the dialog clears the shown flag.
                    setOnDismissListener { pickerShown.value = false }
                }.show()
            },
            label = { Text(viewModel.dateRangeState.collectAsState().value ?: "选择日期") }
        )
    }
}

/** The install list's rows: the first commit's worker lists' builder, LazyListBuilder's branch 0 (TaskListItemContent kind 1, keyed by the task's id, then its footer). */
fun LazyListScope.installTaskItems(state: TaskListState.Success, navController: NavHostController, context: Context) =
    LazyListBuilder(0, SuccessResult(state.items), navController, context)(this)

/** The after-sale list's rows: LazyListBuilder's other branch (TaskListItemContent kind 2, keyed by the ticket's id, then its footer). */
fun LazyListScope.afterSaleTaskItems(state: TaskListState.Success, navController: NavHostController, context: Context) =
    LazyListBuilder(1, SuccessResult(state.items), navController, context)(this)

/**
 * The count is drawn, in the danger colour, only when it is above zero.
 */
@Composable
fun TaskTabLabel(count: Int, title: String, isSelected: Boolean) {
    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(text = title, fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal)
        if (count > 0) Text(text = "$count", color = AppColors.Danger)
    }
}

/** The search field's hint: the first commit's, SectionContentLambda kind 14 (app.ui.sales.taskSearchHint). */
@Composable
fun SearchPlaceholder(selectedTab: State<String>) = taskSearchHint(selectedTab, currentComposer, 0)

/**
 * The clear button appears only when the query is non-empty, and it resets the query through the
 * view model.
 */
@Composable
fun SearchClearButton(searchQuery: State<String>, viewModel: TaskViewModel) {
    if (searchQuery.value.isNotEmpty()) {
        IconButton(onClick = { viewModel.onSearchQueryChange("") }) {
            Icon(Icons.Filled.Clear, contentDescription = "清除")
        }
    }
}

val ProfileCornerRadius = 20.dp

/** The worker profile's figures under the names the profile page reads them by. */
val ProfileStats.totalIncome: Double get() = monthAmount
/**
 * The install count reads the monthly order count.
 */
val ProfileStats.installCount: Int get() = monthOrderCount
/**
 * The after-sale count reads myCustomerCount, the same field pendingCount returns.
 */
val ProfileStats.afterSaleCount: Int get() = myCustomerCount

/**
 * Forwards its arguments unchanged, in the same order, to ProfileCard.
 */
@Composable
fun ProfileHeader(
    profile: UserProfile?,
    totalIncome: Double,
    installCount: Int,
    afterSaleCount: Int,
    onEditClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onInstallClick: () -> Unit,
    onAfterSaleClick: () -> Unit
) = ProfileCard(profile, totalIncome, installCount, afterSaleCount, onEditClick, onSettingsClick, onInstallClick, onAfterSaleClick)

/** The profile page's menu: the account entries, which open the edit and password dialogs. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
@Composable
fun ProfileMenuSection(
    navController: NavHostController,
    showEditDialog: MutableState<Boolean>,
    showPasswordDialog: MutableState<*>,
    context: Context,
    showLogoutDialog: MutableState<*>,
    preferences: SharedPreferences,
    oldPassword: MutableState<*>,
    newPassword: MutableState<*>,
    confirmPassword: MutableState<*>,
    profile: MutableState<UserProfile?>,
    passwordError: MutableState<*>,
    scope: CoroutineScope,
    isSubmitting: MutableState<*>
) {
    // Only the edit dialog, password dialog and context are used. Changing the avatar opens the
    // app's system settings page.
    AccountSection(
        onEditProfile = { showEditDialog.value = true },
        onChangePassword = { (showPasswordDialog as MutableState<Boolean>).value = true },
        onChangeAvatar = { openSettings(context) }
    )
}

/**
 * Opens this package's app-details settings screen. The new-task flag allows a context that is not
 * an Activity.
 */
fun openSettings(context: Context) {
    context.startActivity(
        android.content.Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(android.net.Uri.fromParts("package", context.packageName, null))
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}

/**
 * Both this entry and openAfterSaleTasks go to the same "worker_tasks" route.
 */
fun openInstallTasks(navController: NavHostController) = navController.navigate("worker_tasks")

fun openAfterSaleTasks(navController: NavHostController) = navController.navigate("worker_tasks")
