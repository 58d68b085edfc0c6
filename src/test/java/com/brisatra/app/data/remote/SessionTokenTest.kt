/*
 * Drives the authenticated OkHttp client against a MockWebServer to check bearer headers, refresh
 * on 401 and the session events. setUp builds a plain client whose Retrofit AuthApi is the one the
 * authed client's TokenAuthenticator refreshes through. It then saves a session with tokens a1 and
 * r1. Every test calls NotificationApi.markAllRead through the authed client, then reads the
 * recorded requests in arrival order, the TokenStore and the first AuthEventBus event. tearDown
 * clears the store so one test's tokens never reach the next.
 */
package com.brisatra.app.data.remote

import app.auth2.TokenStore
import app.remote.AuthInterceptor
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.NotificationApi
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The session job: bearer on the authenticated client, refresh on 401, expiry and kick-out. */
@RunWith(RobolectricTestRunner::class)
@Config(manifest = Config.NONE)
class SessionTokenTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server and its own
     * request count.
     */
    private val server = MockWebServer()
    private lateinit var store: TokenStore
    private lateinit var api: NotificationApi

    // The two clients as app/di/ModuleProvider builds them (ids 5, 7, 8, 9).
    @Before
    fun setUp() {
        server.start()
        store = TokenStore(RuntimeEnvironment.getApplication())
        val plain = OkHttpClient.Builder().addInterceptor(AuthInterceptor(store, 0)).build()
        val authApi = retrofit(plain).create(AuthApi::class.java)
        val authed = OkHttpClient.Builder().addInterceptor(AuthInterceptor(store, 1))
            .authenticator(TokenAuthenticator(authApi, store)).build()
        api = retrofit(authed).create(NotificationApi::class.java)
        // a1 and r1 are the tokens the tests expect the first request and the first refresh to
        // carry.
        runBlocking { store.saveUserSession("a1", "r1", 7, "sales", "sales", 1) }
    }

    @After
    fun tearDown() {
        runBlocking { store.clear() }
        server.shutdown()
    }

    /**
     * Retrofit resolves relative paths against /api/v1/, and needs the trailing slash to do so;
     * this is why the refresh is recorded as /api/v1/auth/refresh.
     */
    private fun retrofit(client: OkHttpClient) = Retrofit.Builder().baseUrl(server.url("/api/v1/"))
        .client(client).addConverterFactory(GsonConverterFactory.create()).build()

    /**
     * Wraps data in the envelope with code 0; ok("null") answers calls whose result the tests read
     * only as an HTTP code.
     */
    private fun ok(body: String) = MockResponse().setBody("""{"code":0,"message":"ok","data":$body}""")
    /**
     * The message is the only part the tests vary; in the last test it decides which AuthEvent the
     * failed refresh gives.
     */
    private fun unauthorized(message: String) =
        MockResponse().setResponseCode(401).setBody("""{"code":401,"message":"$message"}""")

    @Test
    fun bearerIsSentAndA401RefreshesOnceThenRetriesWithTheNewToken() = runBlocking {
        // As after a restart: the tokens are on disk only.
        store.accessToken = null
        store.refreshToken = null
        // MockWebServer serves queued responses in order: first the 401, then the refresh, then
        // the retried request.
        server.enqueue(unauthorized("token expired"))
        server.enqueue(ok("""{"accessToken":"a2","refreshToken":"r2"}"""))
        server.enqueue(ok("null"))

        assertEquals(200, api.markAllRead().code())

        // The first request still carries a1 although the cache was emptied, so the test expects
        // the interceptor to read the token from disk.
        assertEquals("Bearer a1", server.takeRequest().getHeader("Authorization"))
        val refresh = server.takeRequest()
        assertEquals("POST /api/v1/auth/refresh", "${refresh.method} ${refresh.path}")
        assertEquals("""{"refreshToken":"r1"}""", refresh.body.readUtf8())
        // The retry carries the refreshed token, so the authenticator must have rebuilt the
        // request rather than resending the old header.
        assertEquals("Bearer a2", server.takeRequest().getHeader("Authorization"))
        // The new tokens are on disk, not only in the cache.
        store.accessToken = null
        // Emptying the cache before loadTokens makes the check read only what the refresh wrote to
        // disk.
        store.loadTokens()
        assertEquals("a2" to "r2", store.accessToken to store.refreshToken)

        // A 401 on the retried request gives up without a second refresh.
        server.enqueue(unauthorized("token expired"))
        server.enqueue(ok("""{"accessToken":"a3","refreshToken":"r3"}"""))
        // This round makes three requests: a 401, a refresh to a3/r3, then a 401 on the retry. The
        // retry's 401 must end the session instead of starting another refresh.
        server.enqueue(unauthorized("token expired"))
        // UNDISPATCHED runs the block at once up to its first suspension, so events.first() is
        // already collecting before markAllRead runs.
        val event = async(start = CoroutineStart.UNDISPATCHED) { AuthEventBus.events.first() }
        assertEquals(401, api.markAllRead().code())
        assertEquals(AuthEvent.TokenExpired, withTimeout(60_000) { event.await() })
        // Three requests in the first round plus three in the second give 6; a second refresh
        // would make 7 or more.
        assertEquals(6, server.requestCount)
        assertFalse(store.hasAccessToken())
    }

    /** Two requests meet the same expired token: one refresh serves both, and the session stays. */
    @Test
    fun twoRequestsWithTheSameExpiredTokenRefreshItOnce() = runBlocking {
        val refreshes = AtomicInteger()
        val bothExpired = CountDownLatch(2)
        // The dispatcher answers by request content, since the two calls arrive in no fixed order.
        server.dispatcher = object : Dispatcher() {
            // Any refresh after the first gets a 401. A second refresh would therefore fail one
            // call and clear the session, and the codes would not both be 200.
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The server rotates the refresh token: r1 works once. The answer takes a second.
                request.path == "/api/v1/auth/refresh" ->
                    if (refreshes.incrementAndGet() == 1) ok("""{"accessToken":"a2","refreshToken":"r2"}""").setBodyDelay(1, TimeUnit.SECONDS)
                    else unauthorized("refresh token expired")
                request.getHeader("Authorization") == "Bearer a2" -> ok("null")
                else -> {
                    bothExpired.countDown()
                    // Holds each expired request until both have arrived, or until 5 seconds pass.
                    // Both then see the old token and get their 401 while the single refresh is
                    // still delayed.
                    bothExpired.await(5, TimeUnit.SECONDS)
                    unauthorized("token expired")
                }
            }
        }

        // Both async blocks run on runBlocking's single thread but suspend inside Retrofit's call,
        // so the two requests are in flight at the same time.
        val codes = List(2) { async { api.markAllRead().code() } }.awaitAll()

        assertEquals(listOf(200, 200), codes)
        // One refresh for two 401s means the second request waited for the first refresh and
        // reused its token.
        assertEquals(1, refreshes.get())
        assertTrue(store.hasAccessToken())
    }

    @Test
    fun aFailedRefreshClearsTheStoreAndKicksOutOrExpires() = runBlocking {
        // Each case gives the refresh's 401 a different message and expects the matching event:
        // KickedOut carrying that message, or TokenExpired.
        for ((message, expected) in listOf(
            "您的账号已在其他设备登录" to AuthEvent.KickedOut("您的账号已在其他设备登录"),
            "refresh token expired" to AuthEvent.TokenExpired,
        )) {
            // Re-saves the tokens because the previous case cleared the store; only tokens are
            // saved, so the user id from setUp exists only in the first case.
            store.saveTokens("a1", "r1")
            server.enqueue(unauthorized("token expired"))
            // Two requests per case: the 401 on markAllRead, then the refresh refused with the
            // case's message; no retry follows.
            server.enqueue(unauthorized(message))
            val event = async(start = CoroutineStart.UNDISPATCHED) { AuthEventBus.events.first() }

            assertEquals(401, api.markAllRead().code())

            assertEquals(expected, withTimeout(60_000) { event.await() })
            // A failed refresh must clear the access token, the refresh token and the user id
            // together.
            assertFalse(store.hasAccessToken())
            assertNull(store.refreshToken)
            assertNull(store.getCurrentUserId())
        }
    }
}
