/*
 * Both routes seed the CustomerListViewModel's filters once, through applyFilters in a
 * LaunchedEffect, and then draw the same CustomerListPage. The page collects the view model's
 * flows (customers, members, selection, view mode) as Compose state, and asState wraps a
 * MutableStateFlow so that child content can read it and write back to it. Local flags drive the
 * dialogs. The batch bar raises an assign, return or delete flag, and an effect turns that flag
 * into the member picker or into a confirm dialog carrying pendingAction. Closing the confirm
 * dialog clears pendingAction. The range sheet is open while rangeSheet is true, and the filter
 * sheet is open while filterSheet is non-null.
 */
package app.ui.helpers

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.SuccessResult
import app.location.UserSession
import app.nav.NavigationController
import app.ui.sales.ActionButtonContent2
import app.ui.sales.assignMemberRow
import app.ui.sales.BatchNotice
import app.customer.rememberStageRepository
import app.customer.rememberTagRepository
import app.ui.sales.CustomerFilterSheet
import app.ui.sales.CustomerListContent
import app.ui.sales.RangeSheetContent
import app.ui.sales.SalesAnalysisLambda
import app.ui.sales.CustomerPickerContent
import androidx.compose.runtime.currentComposer
import app.ui.sales.SalesScope
import app.ui.sales.StageListLoader
import app.ui.sales.CustomerListViewModel
import app.ui.sales.ResetAction
import app.ui.sales.StartCoroutine
import androidx.lifecycle.viewModelScope
import app.ui.sales.CustomerScreenSlots
import app.ui.sales.CustomerNotice
import app.ui.sales.CustomerViewMode
import app.ui.sales.DialogContentFactory
import app.ui.sales.DispatchingLambda
import app.ui.sales.applyFilters
import app.ui.state.UiState
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.CustomerDto
import com.brisatra.app.data.remote.api.SalesUserDto
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 客户列表（route customers?stat=&start=&end=&scope=&memberId=&view=&stage=&source=&level=&entered=）：
 * the dashboard's filters become the list's initial filters; the list itself is the tree's [CustomerListContent].
 */
@Composable
fun showDashboardScreen(
    navController: NavigationController,
    statParam: String?,
    start: String?,
    end: String?,
    scopeParam: String?,
    memberIdParam: Int?,
    viewParam: String?,
    filterStage: String?,
    filterSourceName: String?,
    filterLevelParam: String?,
    focusEnteredSection: String?,
    viewModel: CustomerListViewModel = hiltViewModel(),
) {
    // Keyed on Unit, so the route's filters are applied once when this screen enters composition,
    // not again on recomposition.
    LaunchedEffect(Unit) {
        // Each of the route's parameters is passed in order, and the stage slot at the end stays
        // null; the stage-only route below fills that slot instead.
        applyFilters(viewModel, statParam, viewParam, filterStage, filterSourceName, filterLevelParam, focusEnteredSection,
            start, end, scopeParam, memberIdParam, null)
    }
    // Both overloads end here, so any change to the page applies to both routes.
    CustomerListPage(navController, viewModel)
}

/** 客户列表按阶段（route customers-pool?stage=）：the stage is the only initial filter. */
@Composable
fun showDashboardScreen(navController: NavigationController, stage: String?, viewModel: CustomerListViewModel = hiltViewModel()) {
    // As above, this runs once per entry into composition.
    LaunchedEffect(Unit) {
        // Every dashboard filter is null, so only the trailing stage argument takes effect.
        applyFilters(viewModel, null, null, null, null, null, null, null, null, null, null, stage)
    }
    // Same page as the dashboard route; only the seeded filters differ.
    CustomerListPage(navController, viewModel)
}

/** A view model's flow as the list's state: it reads the flow, and a write goes to [set]. */
@Composable
private fun <T> MutableStateFlow<T>.asState(set: (T) -> Unit = { value = it }): MutableState<T> {
    // Subscribing here makes every read of the wrapper's value recompose the caller whenever the
    // flow emits.
    val current: State<T> = collectAsState()
    // The wrapper is rebuilt only when the flow or its collected State object changes, so children
    // keep a stable MutableState across recompositions.
    return remember(this, current) {
        // Reads go through current.value, never straight to the flow, so Compose tracks them.
        // Writes go to set, which by default assigns the flow's value; callers such as the
        // view-mode and sort states pass their own setter instead.
        object : MutableState<T> {
            override var value: T
                get() = current.value
                set(v) = set(v)
            /**
             * Lets a caller destructure the wrapper as (value, setValue), like a plain
             * MutableState.
             */
            override fun component1(): T = value
            /**
             * The returned setter assigns value, so it also goes through set and never writes the
             * flow directly.
             */
            override fun component2(): (T) -> Unit = { value = it }
        }
    }
}

/**
 * Copies the entity field for field into the network DTO so the list content can show local rows;
 * owner_name is always null here.
 */
private fun CustomerEntity.toDto() = CustomerDto(
    id = id, name = name, phone = phone, source = source, stage = stage, owner_id = owner_id, owner_name = null,
    follow_count = follow_count, community = community, address = address, created_at = created_at, updated_at = updated_at,
    last_follow_at = last_follow_at, intent_level = intent_level, province = province, city = city, district = district,
    street = street, detail_address = detail_address,
)

/**
 * The unchecked casts below adapt loosely typed view-model states and child parameters to the
 * types that the list, header and dialogs take.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
private fun CustomerListPage(navController: NavigationController, viewModel: CustomerListViewModel) {
    // The context is handed to DialogContentFactory so the confirm and assign actions can use it.
    val context = LocalContext.current
    // Manager rights are decided from the session's roles; they gate the batch bar's options and
    // the range sheet's choices.
    val isManager = UserSession.roles.contains(UserSession.managerRole)
    val customers by viewModel.customersFlow.collectAsState()
    val members by viewModel.memberListFlow.collectAsState()
    // The pull-refresh state and the list content share this one wrapper.
    val refreshing = viewModel.refreshing.asState()
    val selectedIdSet by viewModel.selectedIdsFlow.collectAsState()
    // The view model's ids become strings for the list content. For example, the set {3, 7}
    // becomes {"3", "7"}, and it is rebuilt whenever the view model's set changes.
    val selectedIds = remember(selectedIdSet) { mutableStateOf(selectedIdSet.map { it.toString() }.toSet()) }
    val customersState = remember(customers) {
        // Accepts several result shapes. A UiState passes through unchanged. A SuccessResult's
        // list of CustomerEntity is mapped to DTOs, the empty and error results become their
        // UiState forms, and anything else shows as Loading.
        mutableStateOf<UiState<List<CustomerDto>>>(when (val c = customers) {
            is UiState<*> -> c as UiState<List<CustomerDto>>
            is SuccessResult<*> -> UiState.Success((c.data as List<*>).map { (it as CustomerEntity).toDto() })
            is EmptyResult -> UiState.Empty
            is ErrorResult -> UiState.Error(c.message)
            else -> UiState.Loading
        })
    }
    // One wrapper is shared by the list and the filter sheet, so a source picked in the sheet
    // shows at once in the list's chips.
    val sourceFilter = viewModel.sources.asState()
    // The filter sheet (open while non-null) offers the tenant's stages, sources and levels.
    val filterSheet = remember { mutableStateOf<Any?>(null) }
    // The three option lists stay empty until the effect below fills them, so a sheet opened
    // earlier shows no options.
    val stageOptions = remember { mutableStateOf(emptyList<String>()) }
    val sourceOptions = remember { mutableStateOf(emptyList<String>()) }
    val levelOptions = remember { mutableStateOf(emptyList<String>()) }
    val stageRepository = rememberStageRepository()
    val tagRepository = rememberTagRepository()
    LaunchedEffect(Unit) {
        // Stages load first, then sources, then levels, one after another within this single
        // effect; the map state given to the loader is not kept.
        StageListLoader(stageRepository, stageOptions, mutableStateOf(emptyMap())).load()
        sourceOptions.value = tagRepository.getSources()
        levelOptions.value = tagRepository.getLevels()
    }
    // The range sheet: a scope is the first commit's DispatchingLambda kind 2 (the list shows it; viewable or mine closes the
    // sheet, the member scope lists the members to pick from).
    val rangeSheet = remember { mutableStateOf(false) }
    // Open flag of the sort chip's menu; the sort setter passed to the list closes it.
    val sortMenu = remember { mutableStateOf(false) }
    // The range sheet's scope is derived from this on every read.
    val viewMode by viewModel.viewModeFlow.collectAsState()
    // Not remembered, so it is rebuilt on each recomposition; that is harmless because it holds no
    // state of its own. Scope and view mode are matched by ordinal: a view mode at ordinal 1 reads
    // as SalesScope.entries[1], so the two enums must stay in the same order.
    val dataRange = object : MutableState<SalesScope> {
        override var value: SalesScope
            get() = SalesScope.entries[viewMode.ordinal]
            set(scope) {
                // The chosen scope is turned back into a view mode by the same ordinal before
                // dispatch.
                DispatchingLambda(2, rangeSheet, viewModel, CustomerViewMode.entries[scope.ordinal])()
            }
        // These two let the wrapper be destructured; the setter routes through the dispatch above.
        override fun component1() = value
        override fun component2(): (SalesScope) -> Unit = { value = it }
    }
    // Selecting while any customer is selected; the header's and the rows' states read the view model's.
    val selectable = selectedIdSet.isNotEmpty()
    // The header gets the raw selection as Any?, rebuilt on every change.
    val headerSelection = remember(selectedIdSet) { mutableStateOf<Any?>(selectedIdSet) }
    // Same mapping as customersState, except a SuccessResult keeps its raw entities for the header
    // instead of DTOs.
    val headerCustomers = remember(customers) {
        mutableStateOf<Any?>(when (val c = customers) {
            is UiState<*> -> c
            is SuccessResult<*> -> UiState.Success(c.data)
            is EmptyResult -> UiState.Empty
            is ErrorResult -> UiState.Error(c.message)
            else -> UiState.Loading
        })
    }
    // Pairs an action kind with a label: 1 is delete and 2 is return. It is null while no
    // confirmation is pending.
    val pendingAction = remember { mutableStateOf<Pair<*, *>?>(null) }
    val confirmOpen = remember { mutableStateOf(false) }
    // The batch assignment's receiver.
    val memberPicker = remember { mutableStateOf<String?>(null) }
    // The indicator follows the refreshing state, and ResetAction with kind 7 is the refresh
    // callback.
    val pullRefreshState = rememberPullRefreshState(refreshing.value, ResetAction(viewModel, 7))
    // Back on a list that has loaded (the route's filters load it first), the first commit's start coroutine reloads it silently.
    LaunchedEffect(Unit) { if (viewModel.loaded) A6.D_2.s(viewModel.viewModelScope, null, 0, StartCoroutine(viewModel, null), 3) }
    // Each of the three flags is a one-shot request from the batch bar.
    val assignAsked = remember { mutableStateOf(false) }
    val returnAsked = remember { mutableStateOf(false) }
    val deleteAsked = remember { mutableStateOf(false) }
    // A raised flag opens its dialog for a non-empty selection.
    LaunchedEffect(assignAsked.value, returnAsked.value, deleteAsked.value) {
        // With nothing selected, a raised flag opens nothing and is simply cleared below.
        if (selectedIdSet.isNotEmpty()) {
            // A non-null picker value opens the assign dialog further down.
            if (assignAsked.value) memberPicker.value = "assign"
            // Kind 2 makes the confirm dialog use the return-to-pool title.
            if (returnAsked.value) { pendingAction.value = 2 to "return"; confirmOpen.value = true }
            if (deleteAsked.value) { pendingAction.value = 1 to "delete"; confirmOpen.value = true }
        }
        // Lowering the flags resets the effect's keys, so pressing the same batch button again
        // re-runs the effect. The run caused by this reset finds every flag false and does
        // nothing.
        assignAsked.value = false; returnAsked.value = false; deleteAsked.value = false
    }

    // The app bars and the FAB switch on selectable: the selection bar and batch bar appear while
    // selecting, and the FABs appear otherwise.
    Scaffold(
        topBar = {
            // The first commit's header (CustomerPickerContent, on the page background): the selection's bar while customers are
            // selected (a row's long-press menu selects), else the title, the 客户管理/客户公海 tabs and the messages button.
            CustomerPickerContent(selectable, viewModel, headerSelection, headerCustomers, navController, 1).invoke(currentComposer, 0)
        },
        floatingActionButton = {
            if (!selectable) Column {
                // Opens customer analysis; the bottom padding separates it from the new-customer
                // button below.
                FloatingActionButton(onClick = { navController.navigate("customer-analysis") }, modifier = Modifier.padding(bottom = 12.dp)) {
                    CustomerScreenSlots.analysisContent()
                }
                // Opens the create-customer route.
                FloatingActionButton(onClick = { navController.navigate("customer/create") }) { CustomerScreenSlots.newCustomerContent() }
            }
        },
        bottomBar = {
            // The first commit's batch bar (SalesAnalysisLambda kind 0) raises one of three flags; the effects below act on it.
            if (selectable) BottomAppBar { SalesAnalysisLambda(0, assignAsked, returnAsked, deleteAsked, isManager).invoke(currentComposer, 0) }
        }
    ) { padding ->
        CustomerListContent(
            padding, pullRefreshState,
            remember { mutableStateOf<CustomerNotice?>(null) }, viewModel,
            remember { mutableStateOf<BatchNotice?>(null) }, remember { mutableStateOf<Any?>(null) },
            pendingAction, selectedIds,
            viewModel.keyword.asState(),
            viewModel.statusFilter.asState(),
            viewModel.viewMode.asState { viewModel.setViewMode(it) },
            viewModel.levels.asState(),
            sourceFilter,
            // A sort chosen in the sort chip's menu is the first commit's DispatchingLambda kind 1 (it reloads and closes the menu).
            viewModel.sortOrder.asState { DispatchingLambda(1, sortMenu, viewModel, it)() },
            rangeSheet, filterSheet, sortMenu,
            viewModel.totalCount.asState(), rememberLazyListState(), customersState,
            viewModel.loadingMore.asState(), selectable,
            rememberSaveable { mutableStateOf<Int?>(null) }, remember { mutableStateOf<Int?>(null) },
            navController, refreshing
        )
    }

    // Shown while confirmOpen is true; the flags effect sets pendingAction before opening it.
    if (confirmOpen.value) {
        // The kind picks the title, and it is handed to DialogContentFactory as the action to run.
        val kind = pendingAction.value?.first as Int
        // The confirm button gets confirmOpen so the action can close the dialog itself; cancel
        // and dismiss only close it.
        AlertDialog(
            onDismissRequest = { confirmOpen.value = false },
            // The first commit's titles: CustomerScreenSlots 4 (确认删除) and 5 (确认退回公海).
            title = { if (kind == 1) CustomerScreenSlots.confirmDeleteContent() else CustomerScreenSlots.confirmDiscardContent() },
            text = { Text("共 ${selectedIdSet.size} 位客户") },
            confirmButton = { DialogContentFactory(kind, viewModel, context, confirmOpen)() },
            dismissButton = { TextButton(onClick = { confirmOpen.value = false }) { ActionButtonContent2.cancelDialogButton(this, null, null) } },
        )
    }
    // Closing the dialog in any way clears the pending action. The effect also runs on first
    // composition, when the dialog is closed, and clears it then too.
    LaunchedEffect(confirmOpen.value) { if (!confirmOpen.value) pendingAction.value = null }

    // Dismissing the sheet lowers rangeSheet; the content receives dataRange and rangeSheet twice
    // each.
    if (rangeSheet.value) ModalBottomSheet(onDismissRequest = { rangeSheet.value = false }) {
        RangeSheetContent(isManager, viewModel, dataRange, dataRange, rangeSheet, rangeSheet)(this)
    }
    // Any non-null filterSheet value opens the sheet, and dismissing it sets the value back to
    // null.
    if (filterSheet.value != null) ModalBottomSheet(onDismissRequest = { filterSheet.value = null }) {
        CustomerFilterSheet(stageOptions, viewModel.stages.asState(), sourceOptions, sourceFilter, levelOptions,
            viewModel.levels.asState(), viewModel, filterSheet)(this)
    }

    // The states below are remembered inside this conditional block, so each opening of the picker
    // starts with no member chosen and an empty remark.
    memberPicker.value?.let {
        val chosen = remember { mutableStateOf<Int?>(null) }
        val remark = remember { mutableStateOf("") }
        // Handed to the assign action. When that action sets it to false, the effect below clears
        // memberPicker, which closes the dialog.
        val open = remember { mutableStateOf(true) }
        LaunchedEffect(open.value) { if (!open.value) memberPicker.value = null }
        // The confirm button is enabled only while chosen is non-null, which is what lets its
        // onClick read chosen.value!!.
        AlertDialog(
            onDismissRequest = { memberPicker.value = null },
            title = { Text("分配给") },
            text = {
                Column {
                    // The first commit's member rows (LazyItemContent2 variant 0, AssignMemberRow.kt): a radio button, the name and
                    // 私海:N; a tap chooses the member.
                    val users = members.filterIsInstance<SalesUserDto>()
                    // Capping the height at 360dp keeps a long member list scrolling inside the
                    // dialog.
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // Each row gets chosen as MutableState<Any?> so it can record the member
                        // tapped.
                        items(users.size) { index -> assignMemberRow(users, chosen as MutableState<Any?>, this, index, currentComposer, 0) }
                    }
                    // The remark typed here is sent with the chosen member when assigning.
                    OutlinedTextField(remark.value, { remark.value = it }, label = { CustomerScreenSlots.remarkContent() })
                }
            },
            confirmButton = {
                TextButton(enabled = chosen.value != null, onClick = { DialogContentFactory(0, viewModel, context, open)(chosen.value!!, remark.value) }) {
                    ActionButtonContent2.confirmAssignButton(this, null, null)
                }
            },
            dismissButton = { TextButton(onClick = { memberPicker.value = null }) { ActionButtonContent2.cancelAssignButton(this, null, null) } },
        )
    }
}
