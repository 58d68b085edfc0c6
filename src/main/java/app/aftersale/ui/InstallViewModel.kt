package app.aftersale.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.AuthRepository
import app.state.TaskListState
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.DayCountsDto
import com.brisatra.app.data.remote.api.InstallApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * The worker's task list (route "worker_tasks", graph id 56): install tasks by day (or a picked
 * date) and keyword with the day counts that GET install returns, and the after-sale tickets
 * dispatched to him, whose number the after-sale tab shows. [tabState] is "install" or "after_sale".
 */
@OptIn(FlowPreview::class)
class InstallViewModel(
    val installApi: InstallApi,
    val afterSaleApi: AfterSaleApi,
    val authRepository: AuthRepository
) : ViewModel() {

    val tabState = MutableStateFlow("install")
    val dayState = MutableStateFlow("today")
    /** A date picked in the date picker ("yyyy-MM-dd"); it replaces the day chips' choice. */
    val dateRangeState = MutableStateFlow<String?>(null)
    val keywordState = MutableStateFlow("")
    val loadingState = MutableStateFlow(false)
    val refreshingState = MutableStateFlow(false)
    val tasksState = MutableStateFlow<TaskListState>(TaskListState.Loading)
    val afterSalesState = MutableStateFlow<TaskListState>(TaskListState.Loading)
    val afterSaleCount = MutableStateFlow(0)
    val dayCounts = MutableStateFlow(DayCountsDto())
    private var tasksRequest = 0
    private var ticketsRequest = 0

    init {
        // The list reloads once the keyword has been stable for 500 ms.
        viewModelScope.launch { keywordState.drop(1).debounce(500).collect { reloadInstallData() } }
    }

    /** Loads both lists: the install tasks and the after-sale tickets (whose number the tab shows). */
    fun loadAfterSales() {
        viewModelScope.launch {
            loadingState.value = true
            loadTasks()
            loadTickets()
            loadingState.value = false
        }
    }

    suspend fun loadTasks() {
        // A loaded list stays while it reloads.
        if (tasksState.value !is TaskListState.Success) tasksState.value = TaskListState.Loading
        val request = ++tasksRequest
        val result = try {
            val date = dateRangeState.value
            val response = installApi.getMyTasks(
                day = if (date != null) null else dayState.value.takeIf { it != "all" },
                date = date,
                keyword = keywordState.value.trim().ifEmpty { null }
            )
            val page = response.body()?.data
            if (response.isSuccessful && page != null) {
                if (request == tasksRequest) page.counts?.let { dayCounts.value = it }
                if (page.data.isEmpty()) TaskListState.Empty else TaskListState.Success(page.data)
            } else {
                TaskListState.Error("加载失败：${response.code()}")
            }
        } catch (e: Exception) {
            TaskListState.Error("网络错误：${e.message}")
        }
        if (request == tasksRequest) tasksState.value = result
    }

    suspend fun loadTickets() {
        if (afterSalesState.value !is TaskListState.Success) afterSalesState.value = TaskListState.Loading
        val request = ++ticketsRequest
        val result = try {
            val response = afterSaleApi.getList(keyword = keywordState.value.trim().ifEmpty { null })
            val page = response.body()?.data
            if (response.isSuccessful && page != null) {
                if (request == ticketsRequest) afterSaleCount.value = page.total
                if (page.data.isEmpty()) TaskListState.Empty else TaskListState.Success(page.data)
            } else {
                TaskListState.Error("加载失败：${response.code()}")
            }
        } catch (e: Exception) {
            TaskListState.Error("网络错误：${e.message}")
        }
        if (request == ticketsRequest) afterSalesState.value = result
    }

    /** Reloads the current tab's list. */
    suspend fun reloadInstallData() {
        if (tabState.value == "install") loadTasks() else loadTickets()
    }

    /** Pull to refresh. */
    fun refresh() {
        viewModelScope.launch {
            refreshingState.value = true
            reloadInstallData()
            refreshingState.value = false
        }
    }

    fun refreshTasks() = loadAfterSales()

    /** After a day or a date is chosen: the install tasks with their day counts, and the tickets with theirs. */
    fun refreshAfterSalesCount() {
        viewModelScope.launch {
            loadTasks()
            loadTickets()
        }
    }

    fun loadInstallTasks() {
        viewModelScope.launch { loadTasks() }
    }

    fun loadAfterSaleTasks() {
        viewModelScope.launch { loadTickets() }
    }

    fun selectTab(tab: String) {
        // Reselecting the current tab does not reload.
        if (tabState.value != tab) {
            tabState.value = tab
            viewModelScope.launch { reloadInstallData() }
        }
    }

    fun onSearchQueryChange(query: String) {
        keywordState.value = query
    }
}
