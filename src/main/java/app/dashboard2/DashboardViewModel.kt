/*
 * Holds the dashboard's state as StateFlows and refreshes it from several remote APIs. load() is
 * the central refresh: it cancels any running refresh, starts the personal stats request in the
 * background, then runs the stats, workbench, call-stats, leaderboard and notification steps in
 * order. Each step reads the current period, custom dates and resolved user id. Period, scope and
 * selected-user changes and "task"/"all" widget events all go through load(), while "reminder"
 * events refresh only notifications. Managers also get a salesperson picker list, loaded at start
 * and retried from load() while it is still empty.
 */
package app.dashboard2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.NoneResult
import app.challenge.ComposeOwner
import app.dashboard2.DashboardLoadState as ApiResult
import app.location.UserSession
import app.notification.UnreadBadge
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CallStatsDto
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.api.NotificationDto
import com.brisatra.app.data.remote.api.PerformanceApi
import com.brisatra.app.data.remote.api.UserApi
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.UserSummary
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.concurrent.CancellationException
import javax.inject.Inject

@HiltViewModel
class DashboardViewModel2 @Inject constructor(
    val dashboardApi: DashboardApi,
    val performanceApi: PerformanceApi,
    val customerApi: CustomerApi,
    private val callApi: CallApi,
    val notificationApi: NotificationApi,
    val userApi: UserApi,
    val measureApi: MeasureApi
) : ViewModel() {

    private val _loadState = MutableStateFlow<ApiResult>(NoneResult)
    val loadStateSource: StateFlow<ApiResult> = _loadState

    /**
     * Starts with empty lists, no target and zero amount and ranks, so the UI has a complete value
     * before the first load.
     */
    private val _workbench = MutableStateFlow(SalesWorkbench(
        todayFollowUps = emptyList(),
        overdueCustomers = emptyList(),
        monthlyTarget = null,
        currentAmount = 0.0,
        myRank = 0,
        totalRank = 0,
        pendingSheets = emptyList()
    ))
    val workbenchSource: StateFlow<SalesWorkbench> = _workbench

    private val _callStats = MutableStateFlow<CallStatsDto?>(null)
    val callStatsFlow: kotlinx.coroutines.flow.StateFlow<CallStatsDto?> = _callStats.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshingSource: StateFlow<Boolean> = _refreshing

    /**
     * Holds the unread notification count: it is seeded from UnreadBadge's current value and
     * overwritten by each successful fetchNotifications.
     */
    private val _preferredScope = MutableStateFlow(UnreadBadge.unreadCount.value)
    val preferredScopeSource: StateFlow<Int> = _preferredScope

    private val _notifications = MutableStateFlow<List<NotificationDto>>(emptyList())
    val notificationsFlow: kotlinx.coroutines.flow.StateFlow<List<NotificationDto>> = _notifications.asStateFlow()

    /** The states under the names the workbench jobs (LoadingIndicatorJob, MarkAllReadJob, RefreshStateJob) write. */
    internal val refreshing get() = _refreshing
    internal val preferredScope get() = _preferredScope
    internal val notifications get() = _notifications
    internal val loadState get() = _loadState
    internal val workbench get() = _workbench

    private val _period = MutableStateFlow(DateRangeType.THIS_MONTH)
    val periodFlow: kotlinx.coroutines.flow.StateFlow<DateRangeType> = _period.asStateFlow()

    /**
     * The custom bounds are sent only while the period is CUSTOM and stay set after switching
     * away, so selecting CUSTOM again without new picks reuses them.
     */
    private val _customStart = MutableStateFlow<String?>(null)
    val customStartFlow: kotlinx.coroutines.flow.StateFlow<String?> = _customStart.asStateFlow()

    private val _customEnd = MutableStateFlow<String?>(null)
    val customEndFlow: kotlinx.coroutines.flow.StateFlow<String?> = _customEnd.asStateFlow()

    private val _leaderboard = MutableStateFlow<List<LeaderboardEntry>>(emptyList())
    internal val leaderboardFlow: kotlinx.coroutines.flow.StateFlow<List<LeaderboardEntry>> = _leaderboard.asStateFlow()

    private val _leaderboardLoading = MutableStateFlow(false)
    val leaderboardLoadingFlow: kotlinx.coroutines.flow.StateFlow<Boolean> = _leaderboardLoading.asStateFlow()

    /**
     * Starts at -1; fetchLeaderboard sets isMe only on rows whose user_id equals this value.
     */
    internal var currentUserId = -1


    /**
     * Managers open on the whole team (TEAM, which sends no user id); everyone else starts on
     * their own data (MYSELF).
     */
    private val _scope = MutableStateFlow(
        if (managerRoles.contains(UserSession.role)) ComposeOwner.TEAM else ComposeOwner.MYSELF
    )
    val scopeFlow: kotlinx.coroutines.flow.StateFlow<ComposeOwner> = _scope.asStateFlow()
    /**
     * 0 means no one is chosen: resolveUserId turns any id not above 0 into null, even under
     * SPECIFIC.
     */
    private val _selectedUserId = MutableStateFlow(0)
    val selectedUserIdFlow: kotlinx.coroutines.flow.StateFlow<Int> = _selectedUserId.asStateFlow()
    private val _sales = MutableStateFlow<List<SearchOption>>(emptyList())
    val salesFlow: kotlinx.coroutines.flow.StateFlow<List<SearchOption>> = _sales.asStateFlow()
    /** The active salespeople a manager picks one from (SalesListLoader fills it from users/sales-list). */
    val customers = MutableStateFlow<List<SalesUserDto>>(emptyList())

    init {
        // 加载销售列表（管理者用）
        if (managerRoles.contains(UserSession.role)) {
            viewModelScope.launch { loadSalesList() }
        }
        // This collector runs for the view model's lifetime; event types other than the three
        // listed are ignored.
        viewModelScope.launch {
            WidgetRefreshEvent.events.collect { type ->
                when (type) {
                    "task", "all" -> load()
                    "reminder" -> fetchNotifications()
                }
            }
        }
    }

    private suspend fun loadSalesList() {
        try {
            // A single request with pageSize 100; no further pages are fetched here.
            val res = userApi.getList(pageSize = 100)
            if (res.isSuccessful) {
                // If the body is not an ApiResponse or its data is not a list, items falls back to
                // an empty list.
                val items = (res.body() as? ApiResponse<*>)?.data as? List<UserSummary> ?: emptyList()
                // Keeps sales managers and admins, plus anyone with a department; everyone else is
                // dropped.
                val filtered = items.filter { user ->
                    val isManager = user.role == "sales_manager" || user.role == "admin"
                    val hasDept = user.department_id != null
                    (isManager || hasDept)
                }.map { user ->
                    val desc = buildString {
                        if (user.department_name != null) append(user.department_name)
                        if (user.group_name != null) { if (isNotEmpty()) append(" · "); append(user.group_name) }
                        if (user.region_name != null) { if (isNotEmpty()) append(" · "); append(user.region_name) }
                        if (isEmpty()) append("全公司")
                    }
                    SearchOption(label = user.name, value = user.id.toString(), desc = desc)
                }.sortedBy { it.label }
                // The "全部" option with an empty value always comes first, so after a successful
                // call the list is never empty, which is what load() checks before retrying.
                _sales.value = listOf(SearchOption("全部", "", "全公司")) + filtered
            }
        } catch (_: Exception) {}
    }

    /** 获取通话统计 */
    suspend fun fetchCallStats() {
        try {
            val apiPeriod = _period.value.apiValue
            // Dates go out only for CUSTOM; other periods pass null for both. A failed or thrown
            // call leaves the previous stats in place.
            val res = callApi.getMyStats(
                period = apiPeriod,
                startDate = if (_period.value == DateRangeType.CUSTOM) _customStart.value else null,
                endDate = if (_period.value == DateRangeType.CUSTOM) _customEnd.value else null,
                salesId = resolveUserId()
            )
            if (res.isSuccessful) {
                _callStats.value = res.body()?.data
            }
        } catch (_: Exception) {}
    }

    /**
     * 工作台排行榜
     */
    suspend fun fetchLeaderboard() {
        _leaderboardLoading.value = true
        try {
            // CUSTOM is sent as "month", and neither the custom dates nor the scope's user id
            // reach this request.
            val apiPeriod = if (_period.value == DateRangeType.CUSTOM) "month" else _period.value.apiValue
            val res = performanceApi.getLeaderboard(period = apiPeriod)
            if (res.isSuccessful) {
                val dto = res.body()?.data
                // Rows without sales_name are labelled by user id; e.g. user 42 becomes "销售员#42".
                val entries = (dto?.leaderboard ?: emptyList()).map { row ->
                    LeaderboardEntry(
                        rank = row.rank,
                        name = row.sales_name ?: "销售员#${row.user_id}",
                        amount = row.amount,
                        userId = row.user_id,
                        isMe = row.user_id == currentUserId
                    )
                }
                _leaderboard.value = entries
            } else {
                // An unsuccessful response, like an exception, clears the list instead of keeping
                // the previous period's ranking.
                _leaderboard.value = emptyList()
            }
        } catch (_: Exception) {
            _leaderboard.value = emptyList()
        } finally {
            // Runs on success, failure and cancellation, so the loading flag is reset whenever the
            // call ends.
            _leaderboardLoading.value = false
        }
    }

    fun onPeriodChange(range: DateRangeType) {
        // CUSTOM always passes this check so that new custom dates reload even when the period is
        // already CUSTOM; repeating any other period does nothing.
        if (_period.value != range || range == DateRangeType.CUSTOM) {
            _period.value = range
            load()
        }
    }

    /** The custom range's two picks (pickCustomRange): CUSTOM reloads with them. */
    fun onCustomRange(start: String, end: String) {
        // The dates are stored before the period switch so that the load started by onPeriodChange
        // reads the new bounds.
        _customStart.value = start
        _customEnd.value = end
        onPeriodChange(DateRangeType.CUSTOM)
    }

    suspend fun fetchNotifications() {
        // A thrown request returns early, leaving the unread count, badge and list unchanged.
        val res = try { notificationApi.getNotifications() } catch (_: Exception) { return }
        try {
            if (res.isSuccessful) {
                val dto = res.body()?.data
                val unread = dto?.unread ?: 0
                // A missing unread value counts as 0 and is pushed to the shared badge as well.
                UnreadBadge.update(unread)
                _preferredScope.value = unread
                // Keeps at most the first 10 notifications.
                _notifications.value = dto?.data?.take(10) ?: emptyList()
            }
        } catch (_: Exception) {}
    }

    private var loadJob: Job? = null

    /**
     * Each call starts a new coroutine. The three fetches run one after another inside it, and
     * a new call cancels the previous one.
     */
    fun load() {
        // Once loadSalesList has succeeded, the list holds at least the "全部" entry. This branch
        // therefore re-requests only when an earlier attempt failed or has not finished yet.
        if (managerRoles.contains(UserSession.role) && _sales.value.isEmpty()) {
            viewModelScope.launch { loadSalesList() }
        }
        // Cancelling the previous job also cancels its async myStats child, and safeApiCall
        // rethrows the cancellation so the outdated refresh stops.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // myStats runs concurrently with LoadDashboardStats. The same Deferred is handed to
            // both dashboard steps, so the request is made once per load.
            val myStats = async { safeApiCall { FetchMyStatsLambda(this@DashboardViewModel2, _period.value.apiValue, resolveUserId())() } }
            // Missing custom bounds reach this step as empty strings, whereas fetchCallStats sends
            // null for them.
            LoadDashboardStats(this@DashboardViewModel2, _period.value.apiValue, _customStart.value ?: "", _customEnd.value ?: "", resolveUserId(), myStats)()
            LoadDashboardAll(this@DashboardViewModel2, myStats, _period.value.apiValue, resolveUserId())()
            fetchCallStats()
            fetchLeaderboard()
            fetchNotifications()
        }
    }
    /**
     * Returns null for any failure except cancellation, which is rethrown so that cancelling
     * loadJob still stops the coroutine.
     */
    internal suspend fun <T> safeApiCall(block: suspend () -> Response<T>): Response<T>? = try {
        block()
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        null
    }

    /**
     * Reloads only on an actual change; picking the current scope does nothing.
     */
    fun onScopeChange(scope: ComposeOwner) { if (_scope.value != scope) { _scope.value = scope; load() } }
    fun onSelectedUserIdChange(id: Int) {
        // Also reloads when the id is unchanged but the scope is not SPECIFIC; e.g. with scope
        // TEAM and id 5 already stored, picking 5 again switches to SPECIFIC and reloads.
        if (_selectedUserId.value != id || _scope.value != ComposeOwner.SPECIFIC) {
            _selectedUserId.value = id
            _scope.value = ComposeOwner.SPECIFIC
            load()
        }
    }
    /**
     * TEAM gives null; SPECIFIC with id 0 and MYSELF with a non-positive session id also give
     * null, the same value TEAM sends.
     */
    fun resolveUserId(): Int? = when (_scope.value) {
        ComposeOwner.TEAM -> null
        ComposeOwner.SPECIFIC -> _selectedUserId.value.takeIf { it > 0 }
        ComposeOwner.MYSELF -> UserSession.userId.takeIf { it > 0 }
    }
}
