package app.auth

/**
 * 登录页显示所需的交互状态数据。
 */
data class LoginState(
    /** 是否正在登录。 */
    val loading: Boolean = false,
    /** 是否登录成功。 */
    val success: Boolean = false,
    /** 登录失败时的错误信息。 */
    val error: String? = null
)
