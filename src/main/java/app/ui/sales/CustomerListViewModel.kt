/*
 * Holds the state of a paged customer list screen in MutableStateFlows, each paired with a
 * read-only StateFlow, and turns that state into repository queries. On creation it launches the
 * list loader and the debounced search coroutine, plus the sales-list loader when the session has
 * the manager role. Filter changes end in refreshFilters, which reloads page 1 through loadPage.
 * loadPage builds a CustomerQuery from the current flows with buildQuery, then updates page,
 * totalCount, hasMore, initialized and the empty or error state. loadMore refuses to start while
 * another fetch or a refresh runs.
 */
package app.ui.sales

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.customer.CustomerRepository
import app.location.UserSession
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.repository.CustomerQuery
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomerListViewModel(
    private val repo: CustomerRepository,
    private val api: CustomerApi,
) : ViewModel() {

    /**
     * Starts as NoneResult; loadPage only replaces it with EmptyResult, an empty SuccessResult or
     * ErrorResult while it holds no data.
     */
    val customers: MutableStateFlow<OptionalValue<List<Any>>> = MutableStateFlow(NoneResult)
    val customersFlow: StateFlow<OptionalValue<List<Any>>> = customers

    val totalCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val totalCountFlow: StateFlow<Int> = totalCount.asStateFlow()

    /**
     * Replaced by the repository's default selection only on page-1 loads, so loading later pages
     * keeps the current selection.
     */
    val selectedCustomer: MutableStateFlow<Int?> = MutableStateFlow(null)
    val selectedCustomerFlow: StateFlow<Int?> = selectedCustomer.asStateFlow()

    val keyword: MutableStateFlow<String> = MutableStateFlow("")
    val keywordFlow: StateFlow<String> = keyword

    val showLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val showLoadingFlow: StateFlow<Boolean> = showLoading

    @JvmField val refreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val refreshingFlow: StateFlow<Boolean> = refreshing

    val sortOrder: MutableStateFlow<CustomerSortOrder> = MutableStateFlow(CustomerSortOrder.CREATED_DESC)
    val sortOrderFlow: StateFlow<CustomerSortOrder> = sortOrder.asStateFlow()

    val statusFilter: MutableStateFlow<ActionHandler> = MutableStateFlow(ActionHandler.ALL)
    val statusFilterFlow: StateFlow<ActionHandler> = statusFilter.asStateFlow()

    val viewMode: MutableStateFlow<CustomerViewMode> = MutableStateFlow(CustomerViewMode.VIEWABLE)
    val viewModeFlow: StateFlow<CustomerViewMode> = viewMode.asStateFlow()

    val memberId: MutableStateFlow<Int?> = MutableStateFlow(null)
    val memberIdFlow: StateFlow<Int?> = memberId.asStateFlow()

    val stages: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())
    val stagesFlow: StateFlow<Set<String>> = stages.asStateFlow()

    val sources: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())
    val sourcesFlow: StateFlow<Set<String>> = sources.asStateFlow()

    val levels: MutableStateFlow<Set<String>> = MutableStateFlow(setOf())
    val levelsFlow: StateFlow<Set<String>> = levels.asStateFlow()

    val selectedStat: MutableStateFlow<StatPreset?> = MutableStateFlow(null)
    val selectedStatFlow: StateFlow<StatPreset?> = selectedStat.asStateFlow()

    val selectedPerson: MutableStateFlow<EnteredPreset?> = MutableStateFlow(null)
    val selectedPersonFlow: StateFlow<EnteredPreset?> = selectedPerson.asStateFlow()

    val selectedPair: MutableStateFlow<Pair<String, String>?> = MutableStateFlow(null)
    val selectedPairFlow: StateFlow<Pair<String, String>?> = selectedPair.asStateFlow()

    val selectedIds: MutableStateFlow<Set<Int>> = MutableStateFlow(setOf())
    val selectedIdsFlow: StateFlow<Set<Int>> = selectedIds.asStateFlow()

    val memberList: MutableStateFlow<List<Any>> = MutableStateFlow(emptyList())
    val memberListFlow: StateFlow<List<Any>> = memberList.asStateFlow()

    internal var page = 1
    @JvmField internal var hasMore = true
    internal val pageSize = 20
    /**
     * Only loadPage sets it; applyFilters reads it to skip screen parameters once a load has
     * finished.
     */
    var initialized = false
        private set

    /** The loaders' names: the repository, the sales list for the member picker, and whether a load has finished. */
    val repository: CustomerRepository get() = repo
    /**
     * Returns the memberList flow itself, so values written through items appear in
     * memberListFlow.
     */
    val items: MutableStateFlow<List<Any>> get() = memberList
    val loaded: Boolean get() = initialized

    /** True while the next page is being fetched. */
    val loadingMore: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Fetches the next page unless one is loading, a refresh runs or the last page is in. */
    fun loadMore() {
        if (loadingMore.value || refreshing.value || !hasMore) return
        viewModelScope.launch { advancePage() }
    }

    init {
        viewModelScope.launch { CustomerListLoadCoroutine(this@CustomerListViewModel) }
        viewModelScope.launch { DebouncedSearchCoroutine(this@CustomerListViewModel) }
        // The role is read once at construction; later role changes neither start nor stop the
        // sales-list loader.
        if (UserSession.roles.contains(UserSession.managerRole)) {
            viewModelScope.launch { SalesListLoadCoroutine(this@CustomerListViewModel) }
        }
    }

    /**
     * Page, totalCount and hasMore change only on success, so after a failure page still names the
     * last page that loaded.
     */
    internal suspend fun loadPage(targetPage: Int) {
        val query = buildQuery(targetPage)
        repo.getList(query)
            .onSuccess { (loadedCount, count, defaultSelected) ->
                page = targetPage
                totalCount.value = count
                if (targetPage == 1) {
                    selectedCustomer.value = defaultSelected
                }
                // Example with pageSize 20 and 45 customers: page 2 gives 45 > 40, so more remain;
                // page 3 gives 45 > 60, so loading stops.
                hasMore = totalCount.value > pageSize * targetPage
                initialized = true
                // Show the empty state only when nothing has been loaded yet
                if (loadedCount == 0 && customers.value.data.isNullOrEmpty()) {
                    // Example: no rows and a count of 0 show EmptyResult; no rows with a count of
                    // 12 show an empty SuccessResult instead.
                    customers.value = if (count == 0) EmptyResult else SuccessResult(emptyList())
                }
            }
            .onFailure { e ->
                Log.e("SalesApp", "Load customers error, page=$targetPage", e)
                // Set even on failure, so a failed first load still counts as loaded for
                // applyFilters.
                initialized = true
                // Keep already loaded items visible on error
                if (customers.value.data.isNullOrEmpty()) {
                    customers.value = ErrorResult("加载失败：${e.message}")
                }
            }
    }

    /**
     * Reads every flow at call time, so filters must be set before the load is launched. Sets join
     * with commas and blank results become null: {a, b} gives "a,b", an empty set gives null. Each
     * date range is filled only for its own CustomerStat type, so at most one pair of range fields
     * is sent.
     */
    fun buildQuery(targetPage: Int): CustomerQuery {
        return CustomerQuery(
            page = targetPage,
            pageSize = pageSize,
            view = statusFilter.value.key,
            scope = viewMode.value.key,
            memberId = if (viewMode.value == CustomerViewMode.MEMBER) memberId.value else null,
            // A selected person preset carries its own stage
            stage = if (selectedPerson.value != null) null else stages.value.joinToString(",").ifBlank { null },
            source = sources.value.joinToString(",").ifBlank { null },
            intentLevel = levels.value.joinToString(",").ifBlank { null },
            followStart = selectedStat.value?.let { if (it.type == CustomerStat.FOLLOWED) it.start else null },
            followEnd = selectedStat.value?.let { if (it.type == CustomerStat.FOLLOWED) it.end else null },
            assignedStart = selectedStat.value?.let { if (it.type == CustomerStat.ASSIGNED) it.start else null },
            assignedEnd = selectedStat.value?.let { if (it.type == CustomerStat.ASSIGNED) it.end else null },
            keyword = keyword.value,
            sort = sortOrder.value.sortBy,
            order = sortOrder.value.sortDir,
            createdStart = selectedStat.value?.let { if (it.type == CustomerStat.NEW) it.start else null },
            createdEnd = selectedStat.value?.let { if (it.type == CustomerStat.NEW) it.end else null },
            startDate = selectedStat.value?.let { if (it.type == CustomerStat.TOTAL) it.start else null },
            endDate = selectedStat.value?.let { if (it.type == CustomerStat.TOTAL) it.end else null },
            enteredStage = selectedPerson.value?.stage,
            enteredStart = selectedPerson.value?.start,
            enteredEnd = selectedPerson.value?.end,
        )
    }

    /**
     * Both refresh and refreshFilters launch loadPage(1) without touching the refreshing or
     * loadingMore flags.
     */
    fun refresh() {
        viewModelScope.launch { loadPage(1) }
    }

    fun refreshFilters() {
        viewModelScope.launch { loadPage(1) }
    }

    /** The scope as the range sheet and its loaders name it (same order as [CustomerViewMode]). */
    fun setViewMode(s: SalesScope) = setViewMode(CustomerViewMode.entries[s.ordinal])

    /**
     * Leaving MEMBER mode clears memberId; entering it keeps whatever id is already stored.
     */
    fun setViewMode(s: CustomerViewMode) {
        viewMode.value = s
        if (s != CustomerViewMode.MEMBER) {
            memberId.value = null
        }
        refreshFilters()
    }

    /**
     * Enabling builds a preset from selectedPair and the only selected stage, e.g. pair (p1, n1)
     * with stages {s} gives EnteredPreset(s, p1, n1); no pair, or zero or several stages, gives
     * null. Disabling puts the preset's stage back into stages when they are empty, because
     * buildQuery sends no stage while a preset is set.
     */
    fun toggleSelectedPerson(enabled: Boolean) {
        if (enabled) {
            val currentPair = selectedPair.value
            val singleStage = stages.value.singleOrNull()
            selectedPerson.value = if (currentPair != null && !singleStage.isNullOrBlank()) {
                EnteredPreset(singleStage, currentPair.first, currentPair.second)
            } else {
                null
            }
        } else {
            val previous = selectedPerson.value
            selectedPerson.value = null
            if (previous != null && stages.value.isEmpty()) {
                stages.value = setOf(previous.stage)
            }
        }
        refreshFilters()
    }

    /**
     * Works on a copy so the StateFlow receives a new set; a StateFlow does not emit when it is
     * given a value equal to the one it holds.
     */
    fun toggleSelectedId(id: Int) {
        val ids = selectedIds.value.toMutableSet()
        if (ids.contains(id)) {
            ids.remove(id)
        } else {
            ids.add(id)
        }
        selectedIds.value = ids
    }

}
