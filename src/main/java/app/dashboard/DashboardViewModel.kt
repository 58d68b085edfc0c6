/*
 * Holds dashboard state in one MutableStateFlow and loads the customer analysis for the chosen
 * period and tag group. Construction starts role detection and tag-group loading alongside a first
 * load. Every load or refresh goes through loadJob and cancels the one before it, so the latest
 * request owns the analysis. Tag groups filter requests only when isManager is true.
 */
package app.dashboard

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.TokenStore
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import app.location.UserSession
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.UserApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DashboardViewModel(
    val dashboardApi: DashboardApi,
    private val customerApi: CustomerApi,
    private val userApi: UserApi,
    private val userPreferences: TokenStore,
) : ViewModel() {

    /**
     * Public and mutable so that CustomerAnalysisRefresher can write it; the UI should read
     * uiStateFlow instead.
     */
    val uiState: MutableStateFlow<DashboardUiState> = MutableStateFlow(DashboardUiState())
    val uiStateFlow: StateFlow<DashboardUiState> = uiState.asStateFlow()

    private var loadJob: Job? = null

    init {
        // 角色判断 + 销售人员列表 + 标签组列表 + 首次加载，并行
        viewModelScope.launch {
            val tenantId = userPreferences.readTenantId()
            // The role check is tenant id membership in UserSession.managerTenantIds.
            val isManager = UserSession.managerTenantIds.contains(tenantId)
            uiState.update { it.copy(isManager = isManager) }

            if (isManager) {
                // Reloads now that isManager is set. This replaces the first load, which may have
                // run before the role was known and so sent no tag group.
                loadDashboard()
                try {
                    val response = userApi.getSalesList()
                    if (response.isSuccessful) {
                        response.body()?.data?.let { list -> uiState.update { it.copy(salesList = list) } }
                    }
                } catch (e: Exception) {
                    Log.e("DeskApp", "Load sales list error", e)
                }
            }
        }

        // 加载标签组
        viewModelScope.launch {
            try {
                val response = customerApi.getTagGroups()
                if (response.isSuccessful) {
                    response.body()?.data?.let { groups ->
                        uiState.update {
                            // 如果已有标签组，保留；否则默认选第一个
                            val selected = it.selectedTagGroupId ?: groups.firstOrNull()?.id
                            // Example: with no selection and groups with ids 5 and 9, id 5 is
                            // selected; an empty list leaves the selection null.
                            it.copy(selectedTagGroupId = selected, tagGroups = groups)
                        }
                        // Reloads only for managers, because other users' requests ignore the tag
                        // group.
                        if (uiState.value.isManager) loadDashboard()
                    }
                }
            } catch (e: Exception) {
                Log.e("DeskApp", "Load tag groups error", e)
            }
        }

        loadDashboard()
    }

    fun loadDashboard() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Clearing to NoneResult first shows a loading state and drops any earlier result or
            // error.
            uiState.update { it.copy(analysis = NoneResult) }
            try {
                val state = uiState.value
                val gid = if (state.isManager) state.selectedTagGroupId else null
                val result = dashboardApi.getCustomerAnalysis(period = state.period.code, tagGroupId = gid)
                val analysis = if (result.isSuccessful) result.body()?.data else null
                if (analysis != null) {
                    uiState.update { it.copy(analysis = SuccessResult(analysis)) }
                } else {
                    uiState.update { it.copy(analysis = ErrorResult("加载失败：${result.code()}")) }
                }
            } catch (e: CancellationException) {
                // Rethrown so that a job cancelled by a newer load ends quietly instead of writing
                // ErrorResult over the newer state.
                throw e
            } catch (e: Exception) {
                Log.e("DeskApp", "Customer analysis error", e)
                uiState.update { it.copy(analysis = ErrorResult("网络错误：${e.message}")) }
            }
        }
    }

    /** Pull to refresh: reloads the analysis and keeps the previous one on failure. */
    fun refresh() {
        loadJob?.cancel()
        // Unlike loadDashboard, this does not clear analysis first; the refresher toggles
        // loadingCustomer instead.
        loadJob = viewModelScope.launch { CustomerAnalysisRefresher(this@DashboardViewModel).refresh() }
    }

    /** 切换标签组 */
    fun selectTagGroup(tagGroupId: Int?) {
        uiState.update { it.copy(selectedTagGroupId = tagGroupId) }
        // The state update runs first so that loadDashboard reads the new id.
        loadDashboard()
    }
}
