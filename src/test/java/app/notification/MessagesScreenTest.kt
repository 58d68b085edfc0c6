/*
 * Exercises the messages page and PushService against one Backend that all cases share, on the
 * BASE_URL port. The first case seeds notifications with backend.notify and composes
 * notificationScreen inside a NavHost with empty destinations for orders and customers. A tap is
 * then judged by the route reached and its id argument. The two push cases start PushService
 * through Robolectric and build NotificationViewModel on the service's webSocketManager. They wait
 * for the socket's log line and a first load before anything is pushed, read what the shadow
 * NotificationManager shows, and destroy the service at the end.
 */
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
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.PaymentApi
import kotlinx.coroutines.runBlocking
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
import android.app.NotificationManager
import app.camera.SuccessResult
import app.shared.SharedComposables
import com.brisatra.app.BuildConfig
import com.brisatra.app.service.PushService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URI

/**
 * The messages page (route "messages", the first commit's body) against the backend stand-in: the list, its category tabs, and a tap
 * that marks read and opens the target; a customer assigned to a new owner and a payment audited are pushed to the new owner and
 * the order's sales person, and their messages open the customer and the order.
 */
@RunWith(RobolectricTestRunner::class)
class MessagesScreenTest {
    /**
     * Rows made in one case stay in the Backend for the later cases, since it is stopped only
     * after the last one.
     */
    companion object {
        // The push connection goes to BuildConfig.BASE_URL.
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun listsTheMessagesByCategoryAndATapMarksReadAndOpensTheOrder() {
        val token = backend.token("sales")
        val userId = backend.userId("sales")
        // notify returns the new row's id, kept here to check its read flag later. The two
        // messages fall into different categories, one counted under 通知 and the other under 待办.
        val order = backend.notify(userId, "order_update", "订单更新", "订单 #7 已审核", targetId = 7, targetType = "order")
        backend.notify(userId, "customer_follow_reminder", "跟进提醒", "客户张三今天需要跟进", targetId = 3, targetType = "customer")
        val vm = NotificationViewModel(backend.retrofit(token).create(NotificationApi::class.java), WebSocketManager(TokenStore(RuntimeEnvironment.getApplication())))

        lateinit var nav: NavHostController
        val activity = composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "messages") {
                composable("messages") { SharedComposables.notificationScreen(nav, vm) }
                composable("order/{id}/timeline") {}
                composable("customer/{id}") {}
            }
        }
        val screen = ComposeNodes(activity)
        waitUntil { "订单更新" in screen.texts() }
        // Each tab label carries its count: two in all, two unread, and one in each category.
        assertTrue(screen.texts().containsAll(listOf("全部 2", "未读 2", "通知 1", "待办 1", "跟进提醒")))
        // UnreadBadge is shared state, and here it matches the two unread messages once the list
        // has loaded.
        assertEquals(2, UnreadBadge.count.value)

        // The 待办 tab hides the order message; 全部 2 is tapped to bring it back before tapping it.
        screen.tap("待办 1")
        assertFalse("订单更新" in screen.texts())
        screen.tap("全部 2")
        screen.tap("订单更新")
        // The wait polls both results of the tap: the route reaching the order timeline and the
        // row's read flag turning 1.
        waitUntil { nav.currentDestination?.route == "order/{id}/timeline" && backend.store.table("notifications").get(order)!!.int("read") == 1 }
        // The id argument arrives as a String, so it is parsed before comparing with target id 7.
        assertEquals(7, nav.currentBackStackEntry!!.arguments!!.getString("id")!!.toInt())
        // Unread drops from 2 to 1 after the tap.
        assertEquals(1, vm.uiState.value.stats.unread)
    }

    @Test
    fun aCustomerAssignedToItsNewOwnerAndAnAuditedPaymentArePushedAndTheirMessagesOpenThem() {
        val token = backend.token("sales_manager")
        // The manager's token is put in TokenStore.accessToken before PushService is built.
        TokenStore.accessToken = token
        // create followed by startCommand, with flags 0 and start id 1, runs the service's start
        // path; get returns the service instance.
        val service = Robolectric.buildService(PushService::class.java).create().startCommand(0, 1).get()
        val vm = NotificationViewModel(backend.retrofit(token).create(NotificationApi::class.java), service.webSocketManager)
        // Nothing is sent until the BRISATRA log shows the socket connected and the view model has
        // left NoneResult.
        waitUntil { ShadowLog.getLogsForTag("BRISATRA").any { it.msg.startsWith("Socket connected") } && vm.uiState.value.state !is app.camera.NoneResult }
        // The admin hands his customer to 王经理 (转移 on the customer's page: POST customers/{id}/assign).
        val admin = backend.retrofit(backend.token("admin")).create(CustomerApi::class.java)
        // Admin creates the customer and reads its id from the response body.
        val customer = runBlocking { admin.create(mapOf("name" to "钱先生", "phone" to "13900000061")).body()!!.data.id }
        // The customer is then assigned with targetUserId holding the manager's id as a string.
        runBlocking { admin.assignCustomer(customer, mapOf("targetUserId" to backend.userId("sales_manager").toString())) }
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        // shown lists the android.text extra of each notification posted through the service's
        // NotificationManager.
        fun shown() = manager.allNotifications.map { it.extras.getCharSequence("android.text").toString() }
        // Its notification shows before the next push is made: two shown in one millisecond take one id (EventCollector), the later replacing the earlier.
        waitUntil { "客户钱先生已分配给您" in shown() }
        // 王经理's order of that customer with a deposit awaiting audit, which finance approves (POST payments/audit/{id}/approve).
        val retrofit = backend.retrofit(token)
        // The order and its payments are created with the manager's token, with every amount sent
        // as a string.
        val order = runBlocking { retrofit.create(OrderApi::class.java).create(mapOf("customer_id" to "$customer", "total_amount" to "30000")).body()!!.data.id }
        runBlocking { retrofit.create(PaymentApi::class.java).recordPayments(order, mapOf("contract_amount" to "30000", "deposit_amount" to "5000")) }
        // The deposit's payment row is found in the Backend by order_id, and finance approves it
        // by that id.
        val payment = backend.store.table("payments").first { it.int("order_id") == order }!!.int("id")
        runBlocking { backend.retrofit(backend.token("finance")).create(FinancePaymentAuditApi::class.java).approve(payment!!) }
        // Both texts have to be present together, which shows the second push did not replace the
        // first.
        waitUntil { shown().containsAll(listOf("客户钱先生已分配给您", "订单 #$order 的定金已通过")) }

        lateinit var nav: NavHostController
        val screen = ComposeNodes(composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "messages") {
                composable("messages") { SharedComposables.notificationScreen(nav, vm) }
                composable("customer/{id}") {}
                composable("order/{id}/timeline") {}
            }
        })
        // The page is composed only now; the view model already went through both pushes.
        waitUntil { "客户钱先生已分配给您" in screen.texts() }
        screen.tap("客户钱先生已分配给您")
        waitUntil { nav.currentDestination?.route == "customer/{id}" }
        assertEquals(customer, nav.currentBackStackEntry!!.arguments!!.getString("id")!!.toInt())
        // popBackStack returns to messages before the second message is tapped.
        nav.popBackStack()
        waitUntil { "订单 #$order 的定金已通过" in screen.texts() }
        screen.tap("订单 #$order 的定金已通过")
        waitUntil { nav.currentDestination?.route == "order/{id}/timeline" }
        assertEquals(order, nav.currentBackStackEntry!!.arguments!!.getString("id")!!.toInt())
        // Robolectric's ServiceController does not destroy the service by itself, so onDestroy is
        // called at the end of the case.
        service.onDestroy()
    }

    @Test
    fun aPushFromTheStandInGivesANotificationAndRefreshesTheMessages() {
        val token = backend.token("sales_manager")
        TokenStore.accessToken = token
        val service = Robolectric.buildService(PushService::class.java).create().startCommand(0, 1).get()
        val vm = NotificationViewModel(backend.retrofit(token).create(NotificationApi::class.java), service.webSocketManager)
        waitUntil { ShadowLog.getLogsForTag("BRISATRA").any { it.msg.startsWith("Socket connected") } && vm.uiState.value.state !is app.camera.NoneResult }
        // Read before the push. It is later only required to have grown, because the shared
        // counter can hold values left by earlier cases.
        val badge = UnreadBadge.count.value

        // A message with no target, sent to the manager.
        backend.notify(backend.userId("sales_manager"), "customer_assign", "客户分配", "客户李四已分配给您")
        val manager = shadowOf(service.getSystemService(NotificationManager::class.java))
        // The wait needs both the system notification and a non-empty list in the view model
        // before asserting.
        waitUntil { manager.allNotifications.isNotEmpty() && ((vm.uiState.value.state as? SuccessResult<*>)?.data as? List<*>)?.isNotEmpty() == true }
        // Title and text are read from the notification's android.title and android.text extras.
        assertEquals("客户分配", manager.allNotifications[0].extras.getCharSequence("android.title").toString())
        assertEquals("客户李四已分配给您", manager.allNotifications[0].extras.getCharSequence("android.text").toString())
        // The first MessageItem in the loaded list carries the pushed title.
        assertEquals("客户分配", ((vm.uiState.value.state as SuccessResult<*>).data as List<*>).filterIsInstance<MessageItem>().first().title)
        assertTrue(UnreadBadge.count.value > badge)
        service.onDestroy()
    }
}
