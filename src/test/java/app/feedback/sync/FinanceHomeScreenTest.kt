package app.feedback.sync

import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.finance.FinanceHomeViewModel
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.FinanceApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** Route finance_home (SheetUiHelpers.protectedScreen): the finance user's tabs, the pending badge and the 查询 entries. */
@RunWith(RobolectricTestRunner::class)
class FinanceHomeScreenTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() = UserSession.clear()

    @Test
    fun theFinanceAuditorSeesHisPendingCountAndOpensAQueryPage() {
        backend.store.table("payments").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", 1); addProperty("amount", 500.0); addProperty("status", "pending")
        })
        UserSession.save(0, "finance", "finance")
        val vm = FinanceHomeViewModel(backend.retrofit(backend.token("finance")).create(FinanceApi::class.java))
        lateinit var nav: NavHostController
        val screen = ComposeNodes(composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "finance_home") {
                composable("finance_home") { SheetUiHelpers.protectedScreen(nav, vm, currentComposer, 0) }
                composable("finance_receivables") { Text("应收页") }
            }
        })

        waitUntil { "1 项" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("工作台", "审批", "查询", "我的", "待处理")))
        screen.tap("查询")
        waitUntil { "应收账款" in screen.texts() }
        // Without view_cost the profit pages stay hidden.
        assertFalse("利润表" in screen.texts())
        screen.tap("应收账款")
        waitUntil { nav.currentDestination?.route == "finance_receivables" }
    }
}
