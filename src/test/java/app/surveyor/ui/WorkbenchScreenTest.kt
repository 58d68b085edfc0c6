/*
 * Renders the surveyor workbench (renderHomeScreen) with a SurveyorWorkbenchViewModel on a client
 * signed in as the surveyor. The NavHost's measure/{id} and surveyor_tasks destinations are empty,
 * so taps are checked by route and argument alone. Four tasks are seeded: a pending one today, a
 * re-measure in two days, one done three days ago whose order sheet was returned, and another
 * user's task. The test asserts the visible texts, dials the number on a card, opens the next task
 * and the returned sheet, and follows the search field.
 */
package app.surveyor.ui

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import java.time.LocalDate

/** The surveyor's workbench against the backend stand-in: the surveyor's own tasks, counts and pending order sheets, a task dialled and opened from it, the search. */
@RunWith(RobolectricTestRunner::class)
class WorkbenchScreenTest {
    companion object {
        /**
         * The default port works because signedIn builds its client through backend.retrofit,
         * which sets the port.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * Holds the tokens that signedIn writes; tearDown clears them so no case starts signed in.
     */
    private val store = TokenStore(RuntimeEnvironment.getApplication())
    /**
     * Assigned inside the composition in open(); it is read only after composeActivity has run the
     * first frame.
     */
    private lateinit var nav: NavHostController

    @After
    fun tearDown() {
        runBlocking { store.clear() }
        UserSession.clear()
    }

    @Test
    fun showsTheSurveyorsDayAndOpensTheNextTaskAndAReturnedSheet() {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        val worker = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        val today = LocalDate.now()
        // Inserts a task for tenant 1 at 10:00:00 on day, with any extra string columns, and
        // returns the new row's id.
        fun task(name: String, surveyorId: Int, status: String, day: LocalDate, vararg extra: Pair<String, String>) =
            backend.store.table("measure_tasks").insert(JsonObject().apply {
                addProperty("tenant_id", 1)
                addProperty("customer_name", name)
                addProperty("customer_phone", "13900000000")
                addProperty("address", "$name 的家")
                addProperty("type", "初测")
                addProperty("status", status)
                addProperty("surveyor_id", surveyorId)
                addProperty("scheduled_time", "$day 10:00:00")
                extra.forEach { (k, v) -> addProperty(k, v) }
            }).int("id")!!
        // Today's pending task, expected as the next task and as the target of 开始量房 →.
        val next = task("刘先生", surveyor, "待量房", today)
        task("周女士", surveyor, "待复尺", today.plusDays(2))
        // Three days ago, done, with a returned order sheet. It accounts for 待下单提醒（1） and the 已退回
        // badge.
        val done = task("吴先生", surveyor, "已完成", today.minusDays(3), "order_sheet_status" to "returned", "return_reason" to "尺寸不全")
        // Belongs to the worker, so the surveyor's workbench must not show it.
        task("他人客户", worker, "待量房", today)

        val activity = open()
        val screen = ComposeNodes(activity)
        waitUntil { "刘先生" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("下一个任务", "周女士", "近期任务", "待下单提醒（1）", "吴先生", "已退回", "新建量房", "本月完成")))
        // The greeting depends on the time of day, so the pattern accepts all three forms followed
        // by the username.
        assertTrue(texts.any { it.matches(Regex("(上午|下午|晚上)好，surveyor")) })
        assertFalse("他人客户" in texts)

        // A task card's own 拨号 (the card around it opens the task).
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "拨号" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // shadowOf records the intent the click started; the dial goes to a tel: URI with the
        // seeded phone number.
        assertEquals("tel:13900000000", shadowOf(activity).nextStartedActivity.dataString)

        screen.tap("开始量房 →")
        waitUntil { nav.currentDestination?.route == "measure/{id}" }
        // The route's id argument must be the id the insert returned for 刘先生.
        assertEquals(next, nav.currentBackStackEntry!!.arguments!!.getInt("id"))

        nav.popBackStack()
        // Returning recomposes the workbench, so the test waits for its texts again before
        // tapping.
        idle()
        waitUntil { "已退回" in screen.texts() }
        screen.tap("已退回")
        waitUntil { nav.currentDestination?.route == "measure/{id}" }
        assertEquals(done, nav.currentBackStackEntry!!.arguments!!.getInt("id"))

        nav.popBackStack()
        idle()
        waitUntil { "搜索客户姓名、地址、小区" in screen.texts() }
        screen.tap("搜索客户姓名、地址、小区")
        // The search field opens the task list instead of filtering the workbench in place.
        waitUntil { nav.currentDestination?.route == "surveyor_tasks" }
    }

    private fun open(): ComponentActivity {
        // Logs in through AuthRepository, so AuthInterceptor reads the surveyor's tokens from
        // store.
        val retrofit = backend.signedIn(store, "surveyor")
        val user = backend.users.first { it.str("username") == "surveyor" }!!
        // UserSession also gets the surveyor's id and name alongside the tokens.
        UserSession.save(user.int("id")!!, "surveyor", "surveyor")
        val vm = SurveyorWorkbenchViewModel(retrofit.create(DashboardApi::class.java), retrofit.create(MeasureApi::class.java))
        return composeActivity {
            nav = rememberNavController()
            // Only the workbench renders content; the other two routes exist so the navigation has
            // somewhere to land.
            NavHost(nav, startDestination = "surveyor_workbench") {
                composable("surveyor_workbench") { renderHomeScreen(nav, vm) }
                composable("measure/{id}", listOf(navArgument("id") { type = NavType.IntType })) {}
                composable("surveyor_tasks") {}
            }
        }
    }
}
