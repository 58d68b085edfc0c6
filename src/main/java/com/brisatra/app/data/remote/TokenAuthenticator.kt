/*
 * Handles OkHttp 401 responses by returning a retry request with a newer access token, or null to
 * give up. Calls are serialized on the instance: a request already marked with X-Retry-Auth ends
 * the session, a token already changed by another call is reused, and otherwise the refresh token
 * is exchanged through authApi and the result stored. Ended sessions are announced through
 * AuthEventBus.
 */
package com.brisatra.app.data.remote

import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.RefreshRequest
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.auth2.TokenStore

/**
 * OkHttp Authenticator: On 401, attempts to refresh the access token
 * using the stored refresh token and retries the failed request.
 */
class TokenAuthenticator(
    private val authApi: AuthApi,
    private val userPreferences: TokenStore
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // The lock makes concurrent 401s wait, so only one refresh runs at a time; runBlocking
        // lets coroutine code run on the thread OkHttp calls from.
        return synchronized(this) { runBlocking {
            val requestHeader = response.request.header("X-Retry-Auth")
            // A 401 on a request that already carries the retry marker means the replacement token
            // was rejected too, so stop here instead of retrying in a loop.
            if (requestHeader != null) {
                userPreferences.clear()
                AuthEventBus.emitTokenExpired()
                return@runBlocking null
            }

            // Another request may have refreshed while this one waited; retry with the stored
            // token instead of refreshing again.
            val currentAccess = userPreferences.accessToken
            if (!currentAccess.isNullOrEmpty() &&
                response.request.header("Authorization") != "Bearer $currentAccess"
            ) {
                return@runBlocking response.request.newBuilder()
                    .header("Authorization", "Bearer $currentAccess")
                    .header("X-Retry-Auth", "true")
                    .build()
            }

            val refreshToken = userPreferences.refreshToken
            // Without a refresh token nothing can be renewed, so the session ends here.
            if (refreshToken.isNullOrEmpty()) {
                userPreferences.clear()
                AuthEventBus.emitTokenExpired()
                return@runBlocking null
            }

            try {
                val result = authApi.refresh(RefreshRequest(refreshToken))
                val body = result.body()?.data

                // Success needs both a 2xx status and a non-null data payload; anything else goes
                // to the failure branch.
                if (result.isSuccessful && body != null) {
                    userPreferences.accessToken = body.accessToken
                    userPreferences.refreshToken = body.refreshToken

                    // 若 body 含 user 信息，保存完整会话，否则只保存新 token
                    val user = body.user
                    if (user != null) {
                        userPreferences.saveUserSession(
                            body.accessToken,
                            body.refreshToken,
                            user.id,
                            user.username,
                            user.role,
                            user.tenant_id
                        )
                    } else {
                        userPreferences.saveTokens(
                            body.accessToken,
                            body.refreshToken
                        )
                    }

                    val newRequest = response.request.newBuilder()
                        .header("Authorization", "Bearer ${body.accessToken}")
                        .header("X-Retry-Auth", "true")
                        .build()
                    newRequest
                } else {
                    // 刷新失败，解析服务端返回的 message
                    val displayMessage = runCatching {
                        val body = result.errorBody()?.string()
                        // Takes the first quoted "message" value, e.g. {"message":"expired"} gives
                        // expired; runCatching turns read errors into null.
                        Regex("\"message\"\\s*:\\s*\"([^\"]+)\"")
                            .find(body.orEmpty())
                            ?.groupValues?.get(1)
                    }.getOrNull()

                    userPreferences.clear()

                    // Only a message containing this phrase becomes KickedOut; a missing message
                    // or any other text becomes TokenExpired.
                    if (displayMessage?.contains("其他设备登录") == true) {
                        AuthEventBus.emitKickedOut(displayMessage)
                    } else {
                        AuthEventBus.emitTokenExpired()
                    }
                    null
                }
            } catch (e: Exception) {
                // Network or parse exceptions give up on this response without clearing tokens or
                // emitting an event.
                null
            }
        }
        }
    }
}
