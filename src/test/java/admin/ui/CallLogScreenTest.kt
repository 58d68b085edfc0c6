package admin.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import com.brisatra.app.ui.main.MainActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.str
import java.net.URI

@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
/**
 * The admin data viewer (route "admin/data-viewer") against the backend stand-in, from the program's start: the admin signs in
 * and the route table's destination draws the screen (no line of the first commit builds NavRouteAction 22, its only link, so
 * no tap reaches it); the company's call logs, searched by number, exported, paged.
 */
@RunWith(RobolectricTestRunner::class)
class CallLogScreenTest {
    companion object {
        // The app's own graph calls BuildConfig.BASE_URL.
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

    /** Signs the admin in from login and opens the data viewer by the dashboard's report entry 数据查看 (DashboardMenu, NavRouteAction 22). */
    private fun openDataViewer(): Triple<MainActivity, NavHostController, ComposeNodes> {
        val (activity, nav, screen) = startAndSignIn("admin")
        waitUntil { nav.currentDestination?.route.let { it == "dashboard" || it == "identity_picker" } }
        if (nav.currentDestination?.route == "identity_picker") screen.tap("业务身份")
        waitUntil { "数据查看" in screen.texts() }
        screen.tap("数据查看")
        waitUntil { "导出" in screen.texts() }
        return Triple(activity, nav, screen)
    }

    @Test
    fun searchByNumberNarrowsTheListAndTheExportTakesTheFiltersButNotTheKeyword() {
        val ids = backend.users.all().associate { it.str("username") to it.get("id").asInt }
        fun log(salesId: Int, type: String, callee: String, start: String) = backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", salesId); addProperty("call_type", type); addProperty("callee_number", callee)
            addProperty("start_time", start); addProperty("duration", 65)
        })
        log(ids.getValue("sales"), "outgoing", "13911112222", "2026-12-01 09:00:00")
        log(ids.getValue("sales"), "incoming", "13933334444", "2026-12-02 10:00:00")
        log(ids.getValue("sales_manager"), "outgoing", "13955556666", "2026-12-03 11:00:00")
        log(ids.getValue("surveyor"), "outgoing", "13977778888", "2026-12-04 12:00:00")

        val (activity, _, screen) = openDataViewer()
        try {
            fun shown(text: String): Boolean = text in screen.laidOutTexts()

            // Only the sales staff's logs, newest first.
            waitUntil { shown("王经理") }
            assertTrue(screen.texts().containsAll(listOf("共 3 条", "李销售", "- → 13955556666")))
            screen.type("输入号码关键词", "5555")
            screen.tap("查询")
            waitUntil { shown("共 1 条") && !shown("李销售") }
            assertTrue(shown("王经理"))

            screen.tap("导出")
            waitUntil { "导出成功，共 3 条记录" in screen.texts() }
        } finally {
            activity.finish()
            idle()
        }
    }

    @Test
    fun scrollingNearTheListsEndAppendsTheNextPage() {
        val salesId = backend.users.all().first { it.str("username") == "sales" }.get("id").asInt
        val logs = (1..30).map { n -> backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", salesId); addProperty("call_type", "outgoing"); addProperty("callee_number", "1370000%04d".format(n))
            addProperty("start_time", "2026-11-%02d 09:00:00".format(n)); addProperty("duration", 30)
        }) }
        val (activity, nav, screen) = openDataViewer()
        try {
            val vm = ViewModelProvider(nav.currentBackStackEntry!!)[CallListViewModel::class.java]
            screen.type("输入号码关键词", "1370000")
            screen.tap("查询")
            waitUntil { !vm.uiState.value.loading && "共 30 条" in screen.laidOutTexts() }
            assertEquals(20, vm.uiState.value.calls.size)
            // The first page stays alone until the list is scrolled to its end.
            assertEquals(1, vm.uiState.value.page)
            val list = screen.nodes().first { SemanticsActions.ScrollToIndex in it.config }
            list.config[SemanticsActions.ScrollToIndex].action!!.invoke(19)
            waitUntil { vm.uiState.value.calls.size == 30 }
            assertEquals(2, vm.uiState.value.page)
            assertEquals(30, vm.uiState.value.calls.map { it.id }.distinct().size)
        } finally {
            activity.finish()
            idle()
            // The other case counts the company's logs.
            logs.forEach { backend.store.table("calls").delete(it.get("id").asInt) }
        }
    }
}
