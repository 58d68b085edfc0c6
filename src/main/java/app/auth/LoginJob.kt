/*
 * Runs one login attempt as a coroutine block against a LoginViewModel: it publishes a loading
 * state and calls the repository's login. It then either publishes the failure message or stores
 * the returned user and profile in UserSession and publishes success.
 */
package app.auth

import app.location.UserSession
import kotlinx.coroutines.CoroutineScope

/**
 * 登录任务状态处理工具。
 */
class LoginJob(
    /** 持有登录状态的视图模型。 */
    private val viewModel: LoginViewModel,
    /** 用户名。 */
    private val username: String,
    /** 密码。 */
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    /** The login button launches the job as a coroutine block. */
    override suspend fun invoke(p1: CoroutineScope) = run()

    /**
     * A failed login stops here with success left false. A failed profile load does not stop the
     * flow: success is still published, and only the profile save is skipped.
     */
    suspend fun run() {
        // 写入登录状态数据以驱动界面更新。
        viewModel.loginStateMutable.value = LoginState(loading = true)
        // 交给登录仓库处理业务。
        val result = viewModel.authRepo.login(username, password)

        // 登录失败时记录错误信息。
        result.exceptionOrNull()?.let {
            // 写入登录状态数据以驱动界面更新。
            viewModel.loginStateMutable.value = LoginState(error = it.message)
            // 结束当前处理流程。
            return
        }

        // 保存登录返回的用户信息。
        result.getOrThrow().user?.let { user ->
            UserSession.save(
                userId = user.id,
                username = user.username,
                role = user.role
            )
        }
        // 加载用户资料。
        val profileResult = viewModel.authRepo.getProfile()
        // 成功时保存资料。
        profileResult.onSuccess { profile -> UserSession.saveProfile(profile) }
        // 写入登录状态数据以驱动界面更新。
        viewModel.successMutable.value = true
        // 写入登录状态数据以驱动界面更新。
        viewModel.loginStateMutable.value = LoginState(success = true)
    }
}
