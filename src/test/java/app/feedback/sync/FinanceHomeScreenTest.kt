package app.feedback.sync

import androidx.navigation.NavHostController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.ui.main.MainActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.Backend
import stubs.backend.int
import java.net.URI

/** From the start, as the finance user: finance_home (SheetUiHelpers.protectedScreen), its tabs and the 审批 tab's audit centre (AuditPage). */
@RunWith(RobolectricTestRunner::class)
class FinanceHomeScreenTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    private fun loginAsFinance(): Pair<NavHostController, ComposeNodes> {
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(activity) as NavHostController
        val screen = ComposeNodes(activity)
        screen.type("用户名", "finance")
        screen.type("密码", "123456")
        screen.tap("登录")
        waitUntil { nav.currentDestination?.route == "finance_home" }
        return nav to screen
    }

    @Test
    fun theAuditCentreListsEachTabsPendingItemsAndOpensOne() {
        backend.store.table("payments").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", 1); addProperty("customer_name", "刘先生"); addProperty("amount", 500.0)
            addProperty("payment_type", "final"); addProperty("payment_type_label", "尾款"); addProperty("status", "pending")
        })
        val orderId = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("customer_name", "周女士"); addProperty("contract_amount", 8000.0); addProperty("finance_review_status", "pending")
        }).int("id")
        val (nav, screen) = loginAsFinance()
        waitUntil { screen.texts().containsAll(listOf("审批", "查询", "我的")) }

        screen.tap("审批")
        waitUntil { "刘先生 · 尾款" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("审批中心", "共 2 条待办", "收款 1", "订单 1", "已审记录")))
        screen.tap("订单 1")
        waitUntil { "周女士 · 报单审核" in screen.texts() }
        screen.tap("周女士 · 报单审核")
        waitUntil { nav.currentDestination?.route == "finance_review/{type}/{id}" }
        assertTrue(nav.currentBackStackEntry?.arguments?.getInt("id") == orderId)
    }

    @Test
    fun theFinanceProfileSwitchesIdentityAndLogsOut() {
        val (nav, screen) = loginAsFinance()
        waitUntil { "我的" in screen.texts() }
        screen.tap("我的")
        waitUntil { "关于财务端" in screen.texts() }
        screen.tap("切换身份（当前：财务端）")
        waitUntil { nav.currentDestination?.route == "identity_picker" }
        nav.popBackStack()
        waitUntil { "退出登录" in screen.texts() }
        screen.tap("退出登录")
        waitUntil { nav.currentDestination?.route == "login" }
        assertTrue(!runBlocking { TokenStore(RuntimeEnvironment.getApplication()).isLoggedIn() })
    }
}
