package app.remote

import app.auth2.TokenStore
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds "Authorization: Bearer <token>" from the token store. The cache is filled from disk when
 * empty: mode 1 (the authenticated client) loads both tokens, because its TokenAuthenticator needs
 * the refresh token on a 401; mode 0 (the plain client) loads the access token only.
 */
class AuthInterceptor(private val tokenStore: TokenStore, private val mode: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val token = tokenStore.accessToken ?: runBlocking {
            if (mode == 1) {
                tokenStore.loadTokens()
                tokenStore.accessToken
            } else {
                tokenStore.loadAccessToken()
            }
        }
        val request = chain.request()
        if (token.isNullOrEmpty()) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
