/*
 * Decides where to navigate once a session is valid or a login has just succeeded, and the profile
 * is loaded. It starts the push service, then picks a route from the visible identity categories
 * and a saved identity choice, falling back to the session role.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavController
import app.location.IdentityType
import app.location.NavigationActions
import app.location.UserSession
import app.report.ui.ReportUiHelpers.Companion.getVisibleCategories
import com.brisatra.app.service.PushService

/**
 * 登录后跳转处理入口。
 */
class PostLoginRedirect(
    /** 读取身份偏好所用的上下文。 */
    private val context: Context,
    /** 执行跳转的导航控制器。 */
    private val navigator: NavController,
    /** 会话是否有效。 */
    private val sessionValid: MutableState<Boolean>,
    /** 登录界面状态。 */
    private val loginState: State<LoginState>,
    /** 用户资料是否已加载。 */
    private val profileLoaded: MutableState<Boolean>
) {
    /**
     * Both checks must pass; otherwise the method returns without starting the service or
     * navigating.
     */
    suspend fun redirect() {
        // 会话有效或登录成功后才继续。
        if (!(sessionValid.value || loginState.value.success)) return
        // 资料未加载完成时不跳转。
        if (!profileLoaded.value) return
        // 登录后保持推送连接（退出登录时由 SessionViewModel.logout 停止）。
        context.startService(Intent(context, PushService::class.java))
        // 当前可用的身份类别。
        val categories = getVisibleCategories()

        // 刚登录成功时不沿用上次保存的身份。
        val saved = if (!loginState.value.success) {
            // Only for a restored session is the earlier choice read from private preferences. A
            // stored name that is not an IdentityType, or is no longer among the visible
            // categories, counts as unset.
            val prefs = context.getSharedPreferences("identity_prefs", Context.MODE_PRIVATE)
            prefs.getString("selected_identity", null)?.let { name ->
                // 无法识别或已不可用的身份视为未选择。
                runCatching { IdentityType.valueOf(name) }.getOrNull()?.takeIf { it in getVisibleCategories() }
            }
        } else {
            null
        }

        // With two or more categories, a missing or unusable saved choice opens the picker, and a
        // saved FINANCE or BUSINESS choice goes straight to that home. With fewer categories, a
        // visible FINANCE decides. Example: categories [BUSINESS, FINANCE] right after login give
        // saved null, so the picker opens.
        if (categories.size >= 2 && saved == null) {
            // 多个身份且未选择时进入身份选择页。
            navigator.navigate(
                route = "identity_picker",
                builder = NavigationActions.navigateRoot
            )
        } else if (categories.size >= 2 && saved == IdentityType.FINANCE) {
            navigator.navigate(
                route = "finance_home",
                builder = NavigationActions.navigateLogout
            )
        } else if (categories.size >= 2 && saved == IdentityType.BUSINESS) {
            routeByRole()
        } else if (categories.contains(IdentityType.FINANCE)) {
            navigator.navigate(
                route = "finance_home",
                builder = NavigationActions.navigateLogout
            )
        } else {
            routeByRole()
        }
    }

    /**
     * Maps the role string to a home route. surveyor and measure_appraiser share one route, and
     * any other role value lands on the dashboard.
     */
    private fun routeByRole() {
        // 按会话角色进入对应首页。
        when (UserSession.role) {
            "surveyor", "measure_appraiser" ->
                navigator.navigate(
                    route = "surveyor_workbench",
                    builder = NavigationActions.popUpToLogin
                )
            "worker" ->
                navigator.navigate(
                    route = "worker_tasks",
                    builder = NavigationActions.navigateHelp
                )
            else ->
                navigator.navigate(
                    route = "dashboard",
                    builder = NavigationActions.navigateLogin
                )
        }
    }
}
