package app.notification

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.LoginRequest
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.websocket.WebSocketManager
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import stubs.backend.int

/** The messages page (route "messages") against the backend stand-in: the list, its category tabs, and a tap that marks read and opens the target. */
@RunWith(RobolectricTestRunner::class)
class MessagesScreenTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun retrofit(token: String?) = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Test
    fun listsTheMessagesByCategoryAndATapMarksReadAndOpensTheOrder() {
        val token = runBlocking { retrofit(null).create(AuthApi::class.java).login(LoginRequest("sales", "123456")).body()!!.data.accessToken }
        val userId = backend.userId("sales")
        val order = backend.notify(userId, "order_update", "订单更新", "订单 #7 已审核", targetId = 7, targetType = "order")
        backend.notify(userId, "customer_follow_reminder", "跟进提醒", "客户张三今天需要跟进", targetId = 3, targetType = "customer")
        val vm = NotificationViewModel(retrofit(token).create(NotificationApi::class.java), WebSocketManager(TokenStore(RuntimeEnvironment.getApplication())))

        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "messages") {
                composable("messages") { MessagesScreen(nav, vm) }
                composable("order/{id}/timeline") {}
                composable("customer/{id}") {}
            }
        }
        idle()
        val screen = ComposeNodes(activity)
        waitUntil { "订单更新" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("全部 2", "未读 2", "通知 1", "待办 1", "跟进提醒")))
        assertEquals(2, UnreadBadge.count.value)

        screen.tap("待办 1")
        assertFalse("订单更新" in screen.texts())
        screen.tap("全部 2")
        screen.tap("订单更新")
        waitUntil { nav.currentDestination?.route == "order/{id}/timeline" && backend.store.table("notifications").get(order)!!.int("read") == 1 }
        assertEquals(7, nav.currentBackStackEntry!!.arguments!!.getString("id")!!.toInt())
        assertEquals(1, vm.uiState.value.stats.unread)
    }
}
