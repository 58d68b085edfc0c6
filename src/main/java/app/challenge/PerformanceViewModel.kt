package app.challenge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.TokenStore
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.OptionalValue
import app.camera.SuccessResult
import app.location.UserSession
import com.brisatra.app.data.remote.api.CreatePkBody
import com.brisatra.app.data.remote.api.LeaderDto
import com.brisatra.app.data.remote.api.PerformanceApi
import com.brisatra.app.data.remote.api.PkChallengeDto
import com.brisatra.app.data.remote.api.RespondPkBody
import com.brisatra.app.data.remote.api.UpsertTargetBody
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.TargetItemDto
import com.brisatra.app.data.remote.api.UserApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PerformanceViewModel(
    private val api: PerformanceApi,
    private val userApi: UserApi,
    private val userPreferences: TokenStore
) : ViewModel() {

    private var currentUserId: Int = 0

    /**
     * These arguments are positional, so their order must follow the PerformanceUiState
     * constructor.
     */
    private val _uiState = MutableStateFlow(
        PerformanceUiState(
            Period.MONTH,
            ComposeOwner.MYSELF,
            0,
            false,
            NoneResult,
            0.0,
            NoneResult,
            NoneResult,
            emptyList(),
            false,
            null
        )
    )
    val uiState: MutableStateFlow<PerformanceUiState> get() = _uiState

    private val _otherUsers = MutableStateFlow<List<SalesUserDto>>(emptyList())
    val otherUsers: StateFlow<List<SalesUserDto>> = _otherUsers.asStateFlow()

    private val _salesUsers = MutableStateFlow<List<SalesUserDto>>(emptyList())
    val salesUsers: StateFlow<List<SalesUserDto>> = _salesUsers.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _targets = MutableStateFlow<OptionalValue<List<TargetItemDto>>>(NoneResult)
    val targets: StateFlow<OptionalValue<List<TargetItemDto>>> = _targets.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    /**
     * This is true once the query holds a non-whitespace character, so "  " gives false. Eagerly
     * keeps the value current even when nothing is collecting.
     */
    val debouncedQuery: StateFlow<Boolean> = _searchQuery
        .map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            _isLoading.value = true
            val token = userPreferences.getToken() ?: ""
            // This is set before any loader runs because loadMyStats and the DTO mappers compare
            // ids against it. A missing id becomes 0, and then no real user is matched or filtered
            // out.
            currentUserId = userPreferences.getCurrentUserId() ?: 0

            // This must run before loadMyStats, which reads statsScope. Only "rep" and
            // "supervisor" get MYSELF; any other role, including null, gets TEAM.
            val role = userPreferences.getCurrentRole()
            if (role == "rep" || role == "supervisor") {
                _uiState.value = _uiState.value.copy(statsScope = ComposeOwner.MYSELF)
            } else {
                _uiState.value = _uiState.value.copy(statsScope = ComposeOwner.TEAM)
            }

            // The loaders run one after another in this coroutine, so isLoading stays true until
            // the last one returns. Each loader catches its own exceptions, so one failing request
            // does not stop the rest.
            if (token.isNotEmpty()) {
                val period = _uiState.value.selectedPeriod
                loadLeaderboard(period)
                loadPkChallenges()
                loadMyStats(period)
                loadTarget(period)
                loadSalesUsers()
                loadTargets(period)
            } else {
                // With no token no request is made, so every section keeps its initial NoneResult
                // or empty value.
                _uiState.value = _uiState.value.copy(toast = "登录信息已过期，请重新登录")
            }
            _isLoading.value = false
        }
    }

    internal suspend fun loadLeaderboard(period: Period) {
        try {
            val response = api.getLeaderboard(period.apiValue)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    // An empty leaderboard becomes EmptyResult, while an empty PK list further
                    // down becomes SuccessResult with no items.
                    if (data.leaderboard.isEmpty()) {
                        _uiState.value = _uiState.value.copy(leaderboard = EmptyResult)
                    } else {
                        val items = data.leaderboard.map { it.toLeaderboardItem() }
                        _uiState.value = _uiState.value.copy(leaderboard = SuccessResult(items))
                    }
                } else {
                    _uiState.value = _uiState.value.copy(
                        leaderboard = ErrorResult("排行榜加载失败：${response.message()}")
                    )
                }
            } else {
                _uiState.value = _uiState.value.copy(
                    leaderboard = ErrorResult("排行榜加载失败：${response.message()}")
                )
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                leaderboard = ErrorResult("网络错误：${e.message}")
            )
        }
    }

    internal suspend fun loadPkChallenges() {
        try {
            val response = api.getMyPkList()
            if (response.isSuccessful) {
                val pkList = response.body()?.data
                if (pkList != null) {
                    val items = pkList.map { it.toPkChallengeItem() }
                    _uiState.value = _uiState.value.copy(pkList = SuccessResult(items))
                } else {
                    _uiState.value = _uiState.value.copy(
                        pkList = ErrorResult("PK 列表加载失败：${response.message()}")
                    )
                }
            } else {
                _uiState.value = _uiState.value.copy(
                    pkList = ErrorResult("PK 列表加载失败：${response.message()}")
                )
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                pkList = ErrorResult("网络错误：${e.message}")
            )
        }
    }

    internal suspend fun loadMyStats(period: Period) {
        try {
            val userId = when (_uiState.value.statsScope) {
                ComposeOwner.TEAM -> null
                ComposeOwner.MYSELF -> currentUserId
                // A selected user id of 0 or below sends null, which is the same request the TEAM
                // scope makes.
                ComposeOwner.SPECIFIC -> _uiState.value.selectedSalesUserId.takeIf { it > 0 }
            }
            val response = api.getMyStats(period.apiValue, userId)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    // isTeamStats comes from the response rather than from statsScope.
                    _uiState.value = _uiState.value.copy(
                        isTeamStats = data.isTeamStats,
                        stats = SuccessResult(data)
                    )
                } else {
                    _uiState.value = _uiState.value.copy(
                        stats = ErrorResult("KPI 加载失败：${response.message()}")
                    )
                }
            } else {
                _uiState.value = _uiState.value.copy(
                    stats = ErrorResult("KPI 加载失败：${response.message()}")
                )
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.copy(
                stats = ErrorResult("网络错误：${e.message}")
            )
        }
    }

    internal suspend fun loadTarget(period: Period) {
        try {
            val response = api.getTarget(period.apiValue)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    // On any failure targetAmount keeps its previous value, 0.0 at start, and no
                    // error is shown.
                    _uiState.value = _uiState.value.copy(targetAmount = data.target_amount)
                }
            }
        } catch (e: Exception) {
            // 静默失败
        }
    }

    private suspend fun loadSalesUsers() {
        try {
            val response = userApi.getSalesList()
            if (response.isSuccessful) {
                val users = response.body()?.data
                if (users != null) {
                    // Only users with status 1 are kept. otherUsers also drops the current user,
                    // so it is salesUsers minus at most one entry.
                    val activeUsers = users.filter { it.status == 1 }
                    _salesUsers.value = activeUsers
                    _otherUsers.value = activeUsers.filter { it.id != currentUserId }
                }
            }
        } catch (e: Exception) {
            // 静默失败
        }
    }

    suspend fun loadTargets(period: Period) {
        try {
            val response = api.listTargets(period.apiValue)
            if (response.isSuccessful) {
                val targetList = response.body()?.data
                if (targetList != null) {
                    // A null body leaves _targets unchanged, so it stays NoneResult rather than
                    // becoming an error.
                    _targets.value = if (targetList.isEmpty()) {
                        EmptyResult
                    } else {
                        SuccessResult(targetList)
                    }
                }
            }
        } catch (e: Exception) {
            // 静默失败
        }
    }

    private fun LeaderDto.toLeaderboardItem(): LeaderboardEntry {
        // Only the current user gets the "我" label. Everyone else is shown by id, for example "销售
        // #12".
        val isCurrentUser = user_id == currentUserId
        return LeaderboardEntry(
            rank = rank,
            userId = user_id,
            name = if (isCurrentUser) "我" else "销售 #$user_id",
            amount = amount,
            collected = collected,
            isMe = isCurrentUser
        )
    }

    private fun PkChallengeDto.toPkChallengeItem(): PkEntry {
        val isCurrentUserChallenger = challenger_id == currentUserId
        val challengerDisplayName = challenger_name ?: "销售 #$challenger_id"
        val targetDisplayName = target_name ?: "销售 #$target_id"
        return PkEntry(
            id = id,
            challengerName = challengerDisplayName,
            challengerAvatar = challengerDisplayName.firstOrNull()?.toString() ?: "?",
            targetName = targetDisplayName,
            targetAvatar = targetDisplayName.firstOrNull()?.toString() ?: "?",
            isChallenger = isCurrentUserChallenger,
            metric = metric,
            period = period,
            status = status,
            createdAtLabel = created_at?.take(10) ?: period
        )
    }


    // ── The page's actions (DashboardScreen) ──

    /** The PK candidates are the other active salespeople. */
    val pkCandidates: StateFlow<List<SalesUserDto>> = otherUsers

    private val _pkSubmitting = MutableStateFlow(false)
    val pkSubmitting: StateFlow<Boolean> = _pkSubmitting.asStateFlow()

    private val _targetSubmitting = MutableStateFlow(false)
    val targetSubmitting: StateFlow<Boolean> = _targetSubmitting.asStateFlow()

    /** Managers (UserSession.allowedRoles) get the team banner and the target dialogs. */
    private val _isManager = MutableStateFlow(false)
    val isManager: StateFlow<Boolean> = _isManager.asStateFlow()

    init {
        viewModelScope.launch { _isManager.value = userPreferences.getCurrentRole() in UserSession.allowedRoles }
    }

    fun clearMessage() {
        _uiState.value = _uiState.value.copy(toast = null)
    }

    /** Reloads every section for the selected period. */
    fun refresh() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isRefreshing = true)
            val period = _uiState.value.period
            loadLeaderboard(period)
            loadPkChallenges()
            loadMyStats(period)
            loadTarget(period)
            _uiState.value = _uiState.value.copy(isRefreshing = false)
        }
    }

    fun selectPeriod(period: Period) {
        if (period == _uiState.value.period) return
        _uiState.value = _uiState.value.copy(period = period)
        refresh()
    }

    fun respondPk(pk: PkEntry, accept: Boolean) {
        viewModelScope.launch {
            try {
                val r = api.respondPk(pk.id, RespondPkBody(accept))
                if (r.isSuccessful) {
                    _uiState.value = _uiState.value.copy(toast = if (accept) "已接受挑战" else "已拒绝")
                    loadPkChallenges()
                } else {
                    _uiState.value = _uiState.value.copy(toast = "操作失败：${r.message()}")
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(toast = "网络错误：${e.message}")
            }
        }
    }

    fun createPk(targetUserId: Int, metric: String) {
        viewModelScope.launch {
            _pkSubmitting.value = true
            try {
                val r = api.createPk(CreatePkBody(targetUserId, metric))
                _uiState.value = _uiState.value.copy(toast = if (r.isSuccessful) "PK 挑战已发起" else "发起失败：${r.message()}")
                if (r.isSuccessful) loadPkChallenges()
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(toast = "网络错误：${e.message}")
            } finally {
                _pkSubmitting.value = false
            }
        }
    }

    fun createTarget(userId: Int, period: Period, amount: Double) {
        viewModelScope.launch {
            _targetSubmitting.value = true
            try {
                val r = api.upsertTarget(UpsertTargetBody(userId, period.apiValue, amount))
                _uiState.value = _uiState.value.copy(toast = if (r.isSuccessful) "目标已保存" else "保存失败：${r.message()}")
                if (r.isSuccessful) {
                    loadTargets(period)
                    loadTarget(_uiState.value.period)
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(toast = "网络错误：${e.message}")
            } finally {
                _targetSubmitting.value = false
            }
        }
    }

    fun deleteTarget(target: TargetItemDto, period: Period) {
        viewModelScope.launch {
            _targetSubmitting.value = true
            try {
                val r = api.deleteTarget(target.id)
                _uiState.value = _uiState.value.copy(toast = if (r.isSuccessful) "目标已删除" else "删除失败：${r.message()}")
                if (r.isSuccessful) loadTargets(period)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(toast = "网络错误：${e.message}")
            } finally {
                _targetSubmitting.value = false
            }
        }
    }
}
