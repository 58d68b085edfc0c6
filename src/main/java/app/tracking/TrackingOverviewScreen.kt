/*
 * The sales side's progress list, built as a Scaffold whose top bar's back button pops the back
 * stack and whose body is SalesMemberPanel, which gets the view model's scope, members, filters,
 * selection and state, with pull-to-refresh. The showScopeMenu flag is shared by the panel and the
 * dropdown below. The dropdown always lists the roles. Only while the scope is MEMBER does it also
 * list the members.
 */
package app.tracking

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.sales.measureMemberItems
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import app.measure.ui.MeasureViewModel
import app.measure.ui.MeasureProgressLambda
import androidx.compose.material3.IconButton
import androidx.compose.runtime.currentComposer
import app.measure.ui.ModeSelectAction
import app.measure.ui.SalesMemberPanel
import app.measure.ui.UserRole

/** Route measure-sales: the sales side's 量房进度 list (scope and member menu, status chips, tap opens measure/{id}). */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun TrackingOverviewScreen(navController: NavHostController, viewModel: MeasureViewModel = hiltViewModel()) {
    // The dropdown is expanded exactly while this is true. Dismissing the menu sets it back to
    // false, and ModeSelectAction and measureMemberItems also receive it.
    val showScopeMenu = remember { mutableStateOf(false) }
    // The indicator follows viewModel.isRefreshing, and a pull calls viewModel.reload().
    val pullRefreshState = rememberPullRefreshState(viewModel.isRefreshing.value, { viewModel.reload() })
    Scaffold(topBar = {
        TopAppBar(
            title = { MeasureProgressLambda.title(currentComposer, 0) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { MeasureProgressLambda.backButtonIcon(currentComposer, 0) } },
        )
    }) { padding ->
        SalesMemberPanel(
            padding, pullRefreshState, true, showScopeMenu, viewModel.scope, viewModel.selectedUserId,
            viewModel.members, viewModel.filters, viewModel.selectedFilter, viewModel, viewModel.uiState,
            navController, viewModel.isRefreshing
        )
        Box {
            DropdownMenu(expanded = showScopeMenu.value, onDismissRequest = { showScopeMenu.value = false }) {
                // There is one item per UserRole entry, labelled by its enum name. Each tap is a
                // ModeSelectAction that holds the view model, that role and the menu flag.
                for (role in UserRole.entries) {
                    DropdownMenuItem(text = { Text(role.name) }, onClick = ModeSelectAction(viewModel, role, showScopeMenu))
                }
                // The members: the first commit's list (CustomerAnalysisLambda variant 3, MemberPickerItems.kt) of its rows
                // (SalesListItemRenderer kind 1: radio and name; a tap, SelectUserAction, shows that member's tasks and closes the menu).
                if (viewModel.scope.value == UserRole.MEMBER) {
                    // The fixed 240×300 dp size gives the lazy list a bounded height inside the
                    // menu's own scrolling column.
                    LazyColumn(Modifier.size(240.dp, 300.dp)) {
                        // The member rows are added to this LazyListScope from the members, the
                        // current selection and the menu flag.
                        measureMemberItems(viewModel.members, viewModel.selectedUserId, viewModel, showScopeMenu, this)
                    }
                }
            }
        }
    }
}
