/*
 * Drives CallListScreen inside a NavHost with three routes, backed by a local Backend. It seeds 22
 * outgoing calls and one missed call for sales, plus one incoming call for the surveyor. It then
 * checks the totals and the first page, loads the second page, filters to missed calls, and
 * follows the customer and dial routes. Data goes from the backend through CallListViewModel's
 * uiStateFlow into the screen, and the test reads both.
 */
package calls

import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.CallApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** The call records page (route "calls") against the backend stand-in: stats, the call-type filter, paging and a tap to the customer. */
@RunWith(RobolectricTestRunner::class)
class CallListScreenTest {
    companion object {
        /**
         * One server serves the whole class and is stopped once, after the last test.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun filtersByCallTypeLoadsMoreAndOpensTheCustomer() {
        // The API is built with the sales user's token, so the listing covers only sales' calls.
        val token = backend.token("sales")
        val sales = backend.userId("sales")
        // 22 outgoing calls (more than one page of 20), then one missed call from customer 9.
        for (i in 1..22) backend.store.table("calls").insert(call(sales, "outgoing", "客户$i", i, 90))
        backend.store.table("calls").insert(call(sales, "missed", "李四", 9, 0))
        // This call belongs to the surveyor, so the total is 23, not 24, and it never appears in
        // the list.
        backend.store.table("calls").insert(call(backend.userId("surveyor"), "incoming", "别人的客户", 1, 60))
        val vm = CallListViewModel(backend.retrofit(token).create(CallApi::class.java))

        lateinit var nav: NavHostController
        val activity = composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "calls") {
                composable("calls") { CallListScreen(nav, vm) }
                // These destinations are empty; they exist only so that the screen's navigation
                // has a target whose route can be checked.
                composable("customer/{id}") {}
                composable("dial") {}
            }
        }
        val screen = ComposeNodes(activity)
        waitUntil({ "the first page: ${screen.texts()}" }) { vm.uiStateFlow.value.calls.isNotEmpty() }
        // 23 = 22 outgoing + 1 missed, while the first page holds 20 of them.
        assertEquals(listOf(23, 22, 1, 20), vm.uiStateFlow.value.run { listOf(total, stats!!.outgoing, stats!!.missed, calls.size) })
        assertTrue(screen.texts().any { it.startsWith("共 23 通 · 呼出 22 · 呼入 0 · 未接 1") })

        // The second page adds the remaining 3, so the list reaches 23.
        vm.loadMore()
        waitUntil({ "the second page: ${vm.uiStateFlow.value.calls.size} calls" }) { vm.uiStateFlow.value.calls.size == 23 }
        assertFalse("别人的客户" in vm.uiStateFlow.value.calls.map { it.customer_name })

        screen.tap("未接")
        waitUntil({ "the missed calls loaded: ${screen.texts()}" }) { vm.uiStateFlow.value.run { !isLoading && filter == CallFilter.MISSED } }
        assertEquals(listOf("李四"), vm.uiStateFlow.value.calls.map { it.customer_name })
        // The first commit's count footer (ButtonContentLambda kind 5) below the filtered list.
        waitUntil({ "the missed call and its count: ${screen.laidOutTexts()} ${vm.uiStateFlow.value}" }) { screen.laidOutTexts().containsAll(listOf("李四", "已加载 1 / 1 条记录")) }
        screen.tap("李四")
        // 李四's customer_id of 9 becomes the id argument of customer/{id}.
        assertEquals("9", nav.currentBackStackEntry!!.arguments!!.getString("id"))
        // 拨号外呼 opens the dial pad.
        ComposeNodes.idle()
        nav.popBackStack()
        ComposeNodes.idle()
        screen.tap("拨号外呼")
        assertEquals("dial", nav.currentDestination!!.route)
    }

    /**
     * Builds one calls row. The phone number comes from customerId padded to four digits, so 9
     * gives "13800000009".
     */
    private fun call(salesId: Int, type: String, name: String, customerId: Int, seconds: Int) = JsonObject().apply {
        addProperty("sales_id", salesId)
        addProperty("call_type", type)
        addProperty("customer_name", name)
        addProperty("customer_id", customerId)
        addProperty("customer_phone", "1380000%04d".format(customerId))
        addProperty("duration", seconds)
        addProperty("start_time", "2026-12-01 10:00:00")
    }
}
