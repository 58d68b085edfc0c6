package app.customer

import app.auth2.TokenStore
import com.brisatra.app.data.remote.api.ApiResponse
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.LoginRequest
import com.brisatra.app.data.remote.api.LoginResponse
import com.brisatra.app.data.remote.api.UserProfile
import com.google.gson.JsonParser
import retrofit2.Response

/**
 * 登录仓储：auth 接口的调用，登录成功后把令牌和会话写入 [preferences]。
 */
class AuthRepository(
    val api: AuthApi,
    val preferences: TokenStore
) {

    /** 登录；成功时保存令牌（返回含 user 时保存完整会话）。 */
    suspend fun login(username: String, password: String): Result<LoginResponse> = call {
        api.login(LoginRequest(username, password))
    }.onSuccess { body ->
        val user = body.user
        if (user != null) {
            preferences.saveUserSession(body.accessToken, body.refreshToken, user.id, user.username, user.role, user.tenant_id)
        } else {
            preferences.saveTokens(body.accessToken, body.refreshToken)
        }
    }

    suspend fun getProfile(): Result<UserProfile> = call { api.getProfile() }

    suspend fun updateProfile(params: Map<String, String>): Result<UserProfile> = call { api.updateProfile(params) }

    suspend fun updatePassword(oldPassword: String, newPassword: String): Result<Unit> = call(dataRequired = false) {
        api.changePassword(mapOf("old_password" to oldPassword, "new_password" to newPassword))
    }.map { }

    /**
     * A reply counts as success when HTTP is 2xx, code is 0 and (if required) data is present;
     * otherwise the failure carries the server's message, read from the error body for non-2xx
     * replies.
     */
    private suspend fun <T> call(
        dataRequired: Boolean = true,
        request: suspend () -> Response<ApiResponse<T>>
    ): Result<T> =
        try {
            val response = request()
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == 0 && (body.data != null || !dataRequired)) {
                Result.success(body.data)
            } else {
                val message = body?.message ?: runCatching {
                    JsonParser.parseString(response.errorBody()?.string()).asJsonObject.get("message").asString
                }.getOrNull()
                Result.failure(Exception(message?.takeIf { it.isNotBlank() } ?: "请求失败(${response.code()})"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
}
