/*
 * Holds the login screen's state flows and the repository that LoginJob uses. On creation it
 * checks the stored login flag and, for an already logged-in user, loads the profile and marks the
 * flow done.
 */
package app.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customer.AuthRepository
import app.location.UserSession
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 处理登录界面交互动作。
 */
class LoginViewModel(
    /** 登录仓库。 */
    val authRepo: AuthRepository
) : ViewModel() {
    /** 登录界面状态。 */
    val loginStateMutable = MutableStateFlow(LoginState())
    /** 登录界面状态。 */
    val loginStateFlow: StateFlow<LoginState> = loginStateMutable
    /** 启动时从仓库读取的登录标记。 */
    val loadingMutable = MutableStateFlow(false)
    /** 启动时从仓库读取的登录标记。 */
    val loadingFlow: StateFlow<Boolean> = loadingMutable
    /** 登录流程是否已完成。 */
    val successMutable = MutableStateFlow(false)
    /** 登录流程是否已完成。 */
    val successFlow: StateFlow<Boolean> = successMutable

    /**
     * loadingMutable ends up holding the stored login flag, not a progress indicator.
     * successMutable becomes true once the profile call returns, whether or not that call
     * succeeded.
     */
    init {
        // 在视图模型生命周期中启动异步任务。
        viewModelScope.launch {
            // 读取已保存的登录标记。
            loadingMutable.value = authRepo.preferences.isLoggedIn()
            // 未登录时不加载资料。
            if (!loadingMutable.value) return@launch

            // 加载用户资料。
            val result = authRepo.getProfile()
            // 成功时保存资料。
            result.onSuccess { profile -> UserSession.saveProfile(profile) }
            // 写入登录状态数据以驱动界面更新。
            successMutable.value = true
        }
    }
}
