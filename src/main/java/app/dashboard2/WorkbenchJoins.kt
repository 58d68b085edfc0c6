// Joins: the leaderboard row of the workbench is the performance page's LeaderboardEntry (same fields).
package app.dashboard2

import app.notification.UnreadBadge
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.SalesUserDto
import com.brisatra.app.data.remote.api.UserApi
import com.brisatra.app.data.remote.api.UserSummary
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import retrofit2.Response

internal typealias LeaderboardEntry = app.challenge.LeaderboardEntry

/** The workbench's load state holds the shared optional-result type. */
typealias DashboardLoadState = app.camera.OptionalValue<*>

/** The workbench period; apiValue is the `period` query value (CUSTOM sends startDate/endDate). */
enum class DateRangeType(val label: String, val apiValue: String) {
    TODAY("今日", "today"),
    THIS_WEEK("本周", "week"),
    THIS_MONTH("本月", "month"),
    CUSTOM("自定义", "custom")
}

/** One entry of the salesperson picker. */
data class SearchOption(val label: String, val value: String, val desc: String? = null)

/** Refresh requests from the home-screen widget: "task", "all" or "reminder". */
object WidgetRefreshEvent {
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 8)
    val events: SharedFlow<String> = _events
    fun post(type: String) { _events.tryEmit(type) }
}

val UnreadBadge.unreadCount: StateFlow<Int> get() = count

fun UnreadBadge.update(unread: Int) = set(unread)

/** The user list has no endpoint of its own: it is the sales list (users/sales-list), read as UserSummary. */
@Suppress("UNCHECKED_CAST")
suspend fun UserApi.getList(pageSize: Int): Response<ApiResponse<List<UserSummary>>> {
    val res = getSalesList()
    val body = res.body() ?: return Response.error(res.errorBody()!!, res.raw())
    val users = body.data.orEmpty().take(pageSize).map { UserSummary(it.id, it.real_name ?: it.username, it.role) }
    return Response.success(ApiResponse(body.code, body.message, users))
}

internal val managerRoles get() = app.roles.managerRoles

/** The helpers call the workbench ViewModel by its tree name; the DI builds it as DashboardViewModel2. */
typealias DashboardViewModel = DashboardViewModel2
