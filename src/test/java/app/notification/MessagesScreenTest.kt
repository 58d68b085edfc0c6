package app.notification

import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.websocket.WebSocketManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    @Test
    fun listsTheMessagesByCategoryAndATapMarksReadAndOpensTheOrder() {
        val token = backend.token("sales")
        val userId = backend.userId("sales")
        val order = backend.notify(userId, "order_update", "订单更新", "订单 #7 已审核", targetId = 7, targetType = "order")
        backend.notify(userId, "customer_follow_reminder", "跟进提醒", "客户张三今天需要跟进", targetId = 3, targetType = "customer")
        val vm = NotificationViewModel(backend.retrofit(token).create(NotificationApi::class.java), WebSocketManager(TokenStore(RuntimeEnvironment.getApplication())))

        lateinit var nav: NavHostController
        val activity = composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "messages") {
                composable("messages") { MessagesScreen(nav, vm) }
                composable("order/{id}/timeline") {}
                composable("customer/{id}") {}
            }
        }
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
