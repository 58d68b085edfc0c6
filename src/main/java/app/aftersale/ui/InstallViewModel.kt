package app.aftersale.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.AuthRepository
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.AfterSaleTicketDto
import com.brisatra.app.data.remote.api.DayCountsDto
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.data.remote.api.InstallTaskDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The worker's task list (route "worker_tasks", graph id 56): install tasks by day, status and
 * keyword with the day counts that GET install returns, and after-sale tickets by status and
 * keyword. [tabState] is "install" or "after_sale".
 */
class InstallViewModel(
    val installApi: InstallApi,
    val afterSaleApi: AfterSaleApi,
    val authRepository: AuthRepository
) : ViewModel() {

    val tabState = MutableStateFlow("install")
    val dayState = MutableStateFlow("today")
    val statusState = MutableStateFlow<String?>(null)
    val keywordState = MutableStateFlow("")
    val loadingState = MutableStateFlow(false)
    val refreshingState = MutableStateFlow(false)
    val errorState = MutableStateFlow<String?>(null)
    val tasksState = MutableStateFlow<List<InstallTaskDto>>(emptyList())
    val afterSalesState = MutableStateFlow<List<AfterSaleTicketDto>>(emptyList())
    val dayCounts = MutableStateFlow(DayCountsDto())

    // The names TicketScreen reads the states under.
    val installTasks get() = tasksState
    val afterSaleTickets get() = afterSalesState
    val selectedTab get() = tabState
    val selectedDate get() = dayState
    val selectedStatus get() = statusState
    val keyword get() = keywordState
    val isRefreshing get() = refreshingState
    val isLoading get() = loadingState
    val errorMessage get() = errorState

    /** Loads the list of the current tab. */
    fun loadAfterSales() {
        viewModelScope.launch {
            loadingState.value = true
            reloadInstallData()
            loadingState.value = false
        }
    }

    suspend fun loadTasks() {
        try {
            val response = installApi.getMyTasks(
                status = statusState.value,
                day = dayState.value.takeIf { it != "all" },
                keyword = keywordState.value.trim().ifEmpty { null }
            )
            val page = response.body()?.data
            if (response.isSuccessful && page != null) {
                tasksState.value = page.data
                page.counts?.let { dayCounts.value = it }
                errorState.value = null
            } else {
                errorState.value = "加载失败：${response.code()}"
            }
        } catch (e: Exception) {
            errorState.value = "网络错误：${e.message}"
        }
    }

    suspend fun loadTickets() {
        try {
            val response = afterSaleApi.getList(status = statusState.value, keyword = keywordState.value.trim().ifEmpty { null })
            val page = response.body()?.data
            if (response.isSuccessful && page != null) {
                afterSalesState.value = page.data
                errorState.value = null
            } else {
                errorState.value = "加载失败：${response.code()}"
            }
        } catch (e: Exception) {
            errorState.value = "网络错误：${e.message}"
        }
    }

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

    /** The after-sale tab's list, which also gives its count. */
    fun refreshAfterSalesCount() {
        viewModelScope.launch { loadTickets() }
    }

    fun selectTab(tab: String) {
        tabState.value = tab
        statusState.value = null
        loadAfterSales()
    }

    fun selectDay(day: String) {
        dayState.value = day
        loadAfterSales()
    }

    fun selectStatus(status: String?) {
        statusState.value = status
        loadAfterSales()
    }
}
