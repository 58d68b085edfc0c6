/*
 * Holds a performance dashboard's state and fills it from PerformanceApi and UserApi. On creation
 * it reads the token, user id and role from TokenStore and sets the stats scope from the role. If
 * a token exists, it then runs the loaders one after another for the selected period. Each loader
 * writes a SuccessResult, EmptyResult or ErrorResult into _uiState, or into its own flow, and some
 * loaders simply keep the previous value on failure. Page actions hand this view model to
 * coroutine and handler classes, which share isLoading, the target flag and currentUserId.
 */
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
import com.brisatra.app.data.remote.api.LeaderDto
import com.brisatra.app.data.remote.api.PerformanceApi
import com.brisatra.app.data.remote.api.PkChallengeDto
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
    internal val userPreferences: TokenStore
) : ViewModel() {

    /**
     * Stays 0 until init reads the store, and is also 0 when nothing is stored. The leaderboard,
     * PK and other-user mappings compare ids against it, so they only mark the current user once
     * init has set it.
     */
    internal var currentUserId: Int = 0

    /** The stored tenant, read at the start (loadPerformance). */
    internal val tenantIdFlow = MutableStateFlow("")

    /**
     * Starts on Period.MONTH with the MYSELF scope, zero numbers, false flags, NoneResult
     * sections, an empty list and no toast.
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
    /**
     * Returns the MutableStateFlow itself rather than a read-only view, so holders such as the
     * helper coroutines can write state directly.
     */
    val uiState: MutableStateFlow<PerformanceUiState> get() = _uiState

    private val _otherUsers = MutableStateFlow<List<SalesUserDto>>(emptyList())
    val otherUsers: StateFlow<List<SalesUserDto>> = _otherUsers.asStateFlow()

    private val _salesUsers = MutableStateFlow<List<SalesUserDto>>(emptyList())
    val salesUsers: StateFlow<List<SalesUserDto>> = _salesUsers.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: MutableStateFlow<Boolean> get() = _isLoading

    private val _targets = MutableStateFlow<OptionalValue<List<TargetItemDto>>>(NoneResult)
    val targets: MutableStateFlow<OptionalValue<List<TargetItemDto>>> get() = _targets

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    private val _searchQuery = MutableStateFlow("")
    /**
     * Emits true while the query has non-blank text. Eagerly keeps it current from creation,
     * starting at false.
     */
    val debouncedQuery: StateFlow<Boolean> = _searchQuery
        .map { it.isNotBlank() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            _isLoading.value = true
            // A missing token becomes an empty string, which sends the start down the toast branch
            // below.
            val token = userPreferences.getToken() ?: ""
            currentUserId = userPreferences.getCurrentUserId() ?: 0

            val role = userPreferences.getCurrentRole()
            // Only "rep" and "supervisor" get MYSELF; any other role, including null, gets TEAM.
            // loadMyStats later reads this scope.
            if (role == "rep" || role == "supervisor") {
                _uiState.value = _uiState.value.copy(statsScope = ComposeOwner.MYSELF)
            } else {
                _uiState.value = _uiState.value.copy(statsScope = ComposeOwner.TEAM)
            }

            if (token.isNotEmpty()) {
                // The start's other shape (LoadPerformanceCoroutine): the month's period task, which also builds the history.
                loadPerformance()
                // The period is read after loadPerformance, so any selectedPeriod it sets carries
                // into the later loads.
                val period = _uiState.value.selectedPeriod
                // These run in sequence in one coroutine. Each shown loader catches its own
                // exceptions, so one failing does not stop the rest.
                loadLeaderboard(period)
                loadPkChallenges()
                loadMyStats(period)
                loadTarget(period)
                loadSalesUsers()
                loadTargets(period)
            } else {
                // Shown until clearMessage sets toast back to null.
                _uiState.value = _uiState.value.copy(toast = "登录信息已过期，请重新登录")
            }
            // Reset on both branches, once every load has returned.
            _isLoading.value = false
        }
    }

    /**
     * Turns the leaderboard response into one of three outcomes. A non-empty list becomes
     * SuccessResult of mapped entries. An empty list becomes EmptyResult. An unsuccessful response
     * or null data becomes ErrorResult with response.message(), and a thrown exception becomes
     * ErrorResult with the exception message.
     */
    internal suspend fun loadLeaderboard(period: Period) {
        try {
            val response = api.getLeaderboard(period.apiValue)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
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

    /**
     * Unlike the leaderboard, an empty PK list becomes SuccessResult(emptyList()) rather than
     * EmptyResult.
     */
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
            // TEAM sends a null user id, MYSELF sends currentUserId, and SPECIFIC sends
            // selectedSalesUserId only when it is above 0. For example, a selection of 0 sends
            // null, the same request as TEAM.
            val userId = when (_uiState.value.statsScope) {
                ComposeOwner.TEAM -> null
                ComposeOwner.MYSELF -> currentUserId
                ComposeOwner.SPECIFIC -> _uiState.value.selectedSalesUserId.takeIf { it > 0 }
            }
            val response = api.getMyStats(period.apiValue, userId)
            if (response.isSuccessful) {
                val data = response.body()?.data
                if (data != null) {
                    // isTeamStats comes from the server's answer, not from statsScope, so the two
                    // can differ.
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
                    // targetAmount changes only here; a failed or empty response leaves the
                    // previous amount.
                    _uiState.value = _uiState.value.copy(targetAmount = data.target_amount)
                }
            }
        } catch (e: Exception) {
            // 静默失败
        }
    }

    internal suspend fun loadSalesUsers() {
        try {
            val response = userApi.getSalesList()
            if (response.isSuccessful) {
                val users = response.body()?.data
                if (users != null) {
                    // Keeps only users with status 1. For example, ids 3, 5 and 7 with statuses 1,
                    // 0 and 1, and currentUserId 7, give salesUsers [3, 7] and otherUsers [3].
                    val activeUsers = users.filter { it.status == 1 }
                    _salesUsers.value = activeUsers
                    _otherUsers.value = activeUsers.filter { it.id != currentUserId }
                }
            }
        } catch (e: Exception) {
            // 静默失败
        }
    }

    /**
     * Public, unlike the other loaders. Null data, an unsuccessful response or an exception leave
     * _targets unchanged, while an empty list becomes EmptyResult.
     */
    suspend fun loadTargets(period: Period) {
        try {
            val response = api.listTargets(period.apiValue)
            if (response.isSuccessful) {
                val targetList = response.body()?.data
                if (targetList != null) {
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
        // A match gives a fixed label in place of the name, and every other entry gets a label
        // built from user_id.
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
        // A null name falls back to a label built from the id. The avatar is the name's first
        // character, and "?" is used only when that name is empty.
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

    /** The PK request runs under isLoading (StartPkCoroutine). */
    val pkSubmitting: StateFlow<Boolean> = isLoading

    /** The target requests run under one flag, read by the coroutines as isTargetLoading and savingState. */
    internal val isTargetLoading = MutableStateFlow(false)
    /**
     * Another name for isTargetLoading, not a separate flag; writing either one changes
     * targetSubmitting too.
     */
    internal val savingState: MutableStateFlow<Boolean> get() = isTargetLoading
    val targetSubmitting: StateFlow<Boolean> = isTargetLoading

    /**
     * Exposes the constructor's api to the helper classes that receive this view model.
     */
    internal val performanceApi: PerformanceApi get() = api

    /** Managers (UserSession.allowedRoles) get the team banner and the target dialogs. */
    private val _isManager = MutableStateFlow(false)
    val isManager: StateFlow<Boolean> = _isManager.asStateFlow()

    /**
     * Init blocks and property initializers run in source order, so _isManager already exists
     * here. This coroutine reads the role separately from the first init block.
     */
    init {
        viewModelScope.launch { _isManager.value = userPreferences.getCurrentRole() in UserSession.allowedRoles }
    }

    /**
     * Clears only the toast; copy keeps every other field.
     */
    fun clearMessage() {
        _uiState.value = _uiState.value.copy(toast = null)
    }

    /** Reloads every section for the selected period. */
    fun refresh() {
        A6.D_2.s(viewModelScope, null, 0, PeriodChangeTask(this, _uiState.value.period, true, null), 3)
    }

    fun selectPeriod(period: Period) {
        // Hands the chosen period to PeriodSelectHandler, built with this view model and 0.
        PeriodSelectHandler(this, 0).invoke(period)
    }

    /**
     * Passes only the entry's id and the accept flag on.
     */
    fun respondPk(pk: PkEntry, accept: Boolean) = respondPkCoroutine(pk.id, accept)

    fun createPk(targetUserId: Int, metric: String) {
        // Runs StartPkCoroutine with an empty callback inside viewModelScope, so it is cancelled
        // when the view model is cleared.
        viewModelScope.launch { StartPkCoroutine(this@PerformanceViewModel, targetUserId, metric) {}() }
    }

    fun createTarget(userId: Int, period: Period, amount: Double) {
        // saveTarget gets a no-op callback, so nothing here reacts to its completion.
        viewModelScope.launch { saveTarget(userId, period, amount) {} }
    }

    fun deleteTarget(target: TargetItemDto, period: Period) {
        // Passes the target's id and the given period to DeleteTargetCoroutine, which receives
        // this view model.
        viewModelScope.launch { DeleteTargetCoroutine(this@PerformanceViewModel, target.id, period)() }
    }
}
