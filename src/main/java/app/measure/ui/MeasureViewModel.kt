/*
 * Holds the sales measure list's scope, member, status filter, member list and load result in
 * Compose states, and loads tasks through MeasureApi. loadMeasures reads scope, member and filter,
 * asks for page 1 with up to 50 tasks, and sets uiState to NoneResult, then to ErrorResult,
 * EmptyResult or SuccessResult. setScope either fetches members for MEMBER or clears the member
 * and reloads. reload runs the same load flagged as refreshing.
 */
package app.measure.ui

import android.util.Log
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.camera.EmptyResult
import app.camera.ErrorResult
import app.camera.NoneResult
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.UserApi
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import state.LoadState

/** Whose measure tasks the sales list shows: all it may view, the user's own, or one member's (the scope sent to GET measure-tasks). */
enum class UserRole(val value: String) {
    VIEWABLE("all"),
    OWN("own"),
    MEMBER("member"),
}

/** The sales side's 量房进度 list: scope, member and status filter, and the tasks they select. */
class MeasureViewModel(val measureApi: MeasureApi, val userApi: UserApi) : ViewModel() {
    val scope = mutableStateOf(UserRole.VIEWABLE)
    val selectedUserId = mutableStateOf<Int?>(null)
    val members = mutableStateOf<List<SalesUserDto>>(emptyList())
    /**
     * loadMeasures sends the selected label as the status, except 全部, which sends none, and 量房中,
     * which is renamed.
     */
    val filters = listOf("全部", "待量房", "待复尺", "量房中", "已完成", "异常")
    val selectedFilter = mutableStateOf("全部")
    val uiState = mutableStateOf<LoadState>(NoneResult)
    val isRefreshing = mutableStateOf(false)

    init {
        loadBuildings()
    }

    fun setScope(role: UserRole) {
        scope.value = role
        // A member's list waits until the member is picked
        if (role == UserRole.MEMBER) {
            loadMembers()
        } else {
            selectedUserId.value = null
            loadBuildings()
        }
    }

    fun loadBuildings() {
        // Each call starts its own load without cancelling earlier ones, so whichever finishes
        // last sets uiState.
        viewModelScope.launch { loadMeasures() }
    }

    fun reload() {
        viewModelScope.launch {
            // Set first so that loadMeasures keeps the shown result rather than resetting it to
            // NoneResult. It is cleared afterwards even on failure, because loadMeasures catches
            // Exception.
            isRefreshing.value = true
            loadMeasures()
            isRefreshing.value = false
        }
    }

    suspend fun loadMeasures() {
        if (!isRefreshing.value) uiState.value = NoneResult
        try {
            val filter = selectedFilter.value
            // The server names 量房中 进行中
            val status = when (filter) {
                "全部" -> null
                "量房中" -> "进行中"
                else -> filter
            }
            // For example, MEMBER with member 7 sends scope "member" and memberId 7, while OWN
            // sends "own" and no memberId even if selectedUserId is set.
            val member = if (scope.value == UserRole.MEMBER) selectedUserId.value else null
            val response = measureApi.getList(page = 1, pageSize = 50, status = status, scope = scope.value.value, memberId = member)
            val list = response.body()?.data?.data
            // Checked in order: a failed response is an error whatever its body, and a successful
            // one with a missing or empty list is EmptyResult.
            uiState.value = when {
                !response.isSuccessful -> ErrorResult("加载失败(${response.code()})")
                list.isNullOrEmpty() -> EmptyResult
                else -> SuccessResult(list)
            }
        } catch (e: Exception) {
            Log.e("BRISATRA", "Load measures error", e)
            uiState.value = ErrorResult(e.message ?: "网络错误")
        }
    }

    fun loadMembers() {
        viewModelScope.launch {
            try {
                val response = userApi.getSalesList()
                // A failed response or an exception leaves members unchanged, and a successful
                // response without data empties it.
                if (response.isSuccessful) members.value = response.body()?.data ?: emptyList()
            } catch (e: Exception) {
                Log.e("BRISATRA", "Load sales list error", e)
            }
        }
    }
}

/** The list load as a coroutine body for launch (MeasureRefreshAction). */
class LoadMeasuresCoroutine(
    private val viewModel: MeasureViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The block's result, which may be the coroutine suspension marker, is returned unchanged so
     * that launch can resume through continuation.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val block: suspend () -> Unit = { viewModel.loadMeasures() }
        @Suppress("UNCHECKED_CAST")
        return (block as Function1<Continuation<Unit>, Any?>).invoke(continuation)
    }
}
