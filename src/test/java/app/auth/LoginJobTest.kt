/*
 * Runs LoginJob through LoginViewModel and AuthRepository against a MockWebServer that holds three
 * queued replies: a refused login, an accepted login, then a profile. A Retrofit AuthApi, whose
 * client carries AuthInterceptor(store, 0), sends each request. After each attempt the test checks
 * LoginState, TokenStore and the UserSession singleton. tearDown clears UserSession so the session
 * does not carry into other tests.
 */
package app.auth

import app.auth2.TokenStore
import app.customer.AuthRepository
import app.location.UserSession
import app.remote.AuthInterceptor
import com.brisatra.app.data.remote.api.AuthApi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    /**
     * MockWebServer answers in the order the replies were enqueued, so the enqueue order must
     * match the request order: bad login, good login, profile.
     */
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
        UserSession.clear()
    }

    @Test
    fun loginStoresTokensAndSessionOrShowsTheServerMessage() = runBlocking {
        // The bad-password attempt takes this reply, and its message is what LoginState.error must
        // equal.
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"code":401,"message":"用户名或密码错误","data":null}"""))
        // The user's real_name is null here, so the name asserted at the end can only come from
        // the profile reply.
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":{"accessToken":"a1","refreshToken":"r1",
            "user":{"id":7,"username":"sales","role":"sales","real_name":null,"tenant_id":3}}}"""))
        // Only view_cost is true, so UserSession.permissions is expected to hold just
        // setOf("view_cost").
        server.enqueue(MockResponse().setBody("""{"code":0,"message":"ok","data":{"id":7,"username":"sales","role":"sales",
            "real_name":"张三","tenant_id":3,"permissions":{"view_cost":true,"view_finance":false}}}"""))
        val store = TokenStore(RuntimeEnvironment.getApplication())
        // Clearing first means the later isLoggedIn check reflects only the refused login.
        store.clear()
        // The plain client of ModuleProvider: AuthInterceptor in mode 0.
        val api = Retrofit.Builder().baseUrl(server.url("/api/v1/"))
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(store, 0)).build())
            .addConverterFactory(GsonConverterFactory.create()).build().create(AuthApi::class.java)
        val viewModel = LoginViewModel(AuthRepository(api, store))

        // The job is handed the runBlocking scope.
        LoginJob(viewModel, "sales", "bad").invoke(this)
        assertEquals(LoginState(error = "用户名或密码错误"), viewModel.loginStateFlow.value)
        assertFalse(store.isLoggedIn())

        LoginJob(viewModel, "sales", "123456").invoke(this)
        assertEquals(LoginState(success = true), viewModel.loginStateFlow.value)
        assertTrue(viewModel.successFlow.value)
        assertEquals("/api/v1/auth/login", server.takeRequest().path)
        // takeRequest returns recorded requests in arrival order, so two login calls come before
        // the profile call.
        assertEquals("/api/v1/auth/login", server.takeRequest().path)
        val profileRequest = server.takeRequest()
        assertEquals("/api/v1/auth/profile", profileRequest.path)
        // The profile call must carry the access token "a1" from the second login reply.
        assertEquals("Bearer a1", profileRequest.getHeader("Authorization"))
        assertEquals("a1", store.getToken())
        assertEquals("sales", store.readRole())
        // The JSON number tenant_id 3 is read back from the store as the string "3".
        assertEquals("3", store.readTenantId())
        assertEquals(7, UserSession.userId)
        assertEquals("张三", UserSession.profile?.real_name)
        assertEquals(setOf("view_cost"), UserSession.permissions)
    }
}
