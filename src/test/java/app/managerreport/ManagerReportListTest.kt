/*
 * Drives two admin and manager report screens in a Robolectric activity, through a NavHost built
 * inline, against a Backend whose tables the tests fill directly. The first test seeds two
 * managers' reports for today and signs in as admin through a session token. It then reads the
 * list's stats and rows, opens a detail through a route whose view model gets reportId from a
 * hand-made SavedStateHandle, opens a figure's day dialog and posts a comment. The second test
 * lists one manager's month in the history screen and opens a row. The Backend is shared by both
 * tests and stopped after the class, so each test adds its own users to keep its rows apart.
 */
package app.managerreport

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.dialogTexts
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import com.brisatra.app.data.remote.api.ManagerReportApi
import com.google.gson.JsonObject
import java.time.LocalDate
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The admins' manager report list against the backend stand-in: the range's submitted reports with their stats; a row opens its detail, where a figure's day detail opens and a comment is added. */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class ManagerReportListTest {
    /**
     * One Backend serves both tests and its tables are never reset between them, so rows inserted
     * by one test are still there in the other.
     */
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun twoManagersReportsOfOneDayAreListedWithTheirStatsAndARowOpensItsDetailForAComment() {
        val today = LocalDate.now().toString()
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!
        // A second sales manager of tenant 1 is inserted so that the same day has reports from two
        // managers.
        val second = backend.users.insert(JsonObject().apply { addProperty("username", "manager2"); addProperty("role", "sales_manager"); addProperty("real_name", "赵经理"); addProperty("tenant_id", 1) }).int("id")!!
        // report and recording insert rows straight into the Backend's tables and return ids;
        // resolved is stored as 1 or 0.
        fun report(userId: Int, status: String) = backend.store.table("manager_reports").insert(JsonObject().apply {
            addProperty("user_id", userId); addProperty("report_date", today); addProperty("status", status)
        }).int("id")!!
        fun recording(reportId: Int, category: String, problem: String?, solution: String?, resolved: Boolean) = backend.store.table("manager_report_recordings").insert(JsonObject().apply {
            addProperty("report_id", reportId); addProperty("sales_id", 3); addProperty("problem_category", category); addProperty("problem", problem); addProperty("solution", solution); addProperty("resolved", if (resolved) 1 else 0)
        })
        // The submitted reports hold three recordings: two of 塑造产品, one of them resolved, and one
        // of 异议处理. One resolved out of three matches the 33% awaited below, and 塑造产品 with 2 is the
        // top category.
        val first = report(manager, "submitted")
        recording(first, "塑造产品", "价格太高", "讲清五金配置", true)
        recording(first, "塑造产品", null, null, false)
        backend.store.table("manager_report_key_customers").insert(JsonObject().apply {
            addProperty("report_id", first); addProperty("sales_id", 3); addProperty("sales_name", "李销售"); addProperty("quoted_count", 2); addProperty("over_10k_count", 1); addProperty("signable_count", 1); addProperty("expected_sign_date", "2026-12-28")
        })
        // The second manager's draft for the same day gives the list a report that the stats and
        // rows should not count.
        recording(report(second, "submitted"), "异议处理", "再考虑一下", null, false)
        recording(report(second, "draft"), "探寻需求", "只是看看", null, false)

        // The token comes from a session opened directly for the seeded admin, so no login screen
        // runs; the comment posted later is shown under this account.
        val session = backend.sessions.open(backend.users.first { it.str("username") == "admin" }!!.int("id")!!, "android")
        val api = backend.retrofit(session.accessToken).create(ManagerReportApi::class.java)
        lateinit var nav: NavHostController
        // setup() takes the activity through create, start and resume before content is set; the
        // finally block reverses this with pause, stop and destroy.
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        // The screen and its view model end with the activity, so nothing of them runs on into the next test.
        try {
            // The list view model is built once, outside the composition. The detail one is
            // remembered per back stack entry, so recomposition keeps the same instance for one
            // opened report.
            val vm = ManagerReportViewModel2(api)
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "manager-report-list") {
                    // The route's compiled form: the screen's reads land in the restart group whose restart lambda is SwitchingLambda's last kind.
                    composable("manager-report-list") { ManagerReportScreen(nav, vm, currentComposer, 0) }
                    composable("manager-report-detail/{reportId}", listOf(navArgument("reportId") { type = NavType.IntType })) { entry ->
                        val detailVm = remember { ManagerReportViewModel(api, SavedStateHandle(mapOf("reportId" to entry.arguments!!.getInt("reportId")))) }
                        ManagerReportDetailScreen(nav, detailVm)
                    }
                }
            }
            idle()
            val screen = ComposeNodes(activity)
            // Every check here reads laid-out texts, so rows below the visible area must be
            // scrolled in before they are awaited.
            fun texts(): List<String> = screen.laidOutTexts()

            waitUntil { "33%" in texts() }
            assertTrue("本期最多：塑造产品 · 2 条" in texts())
            // The report rows sit below the stats card: the list is scrolled to its end.
            screen.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
            waitUntil { texts().containsAll(listOf("录音 2通 · 异议 1次", "录音 1通 · 异议 1次")) }
            assertTrue("录音 1通 · 异议 0次" !in texts())

            // The tapped row is the first manager's report: it is the one with two recordings. The
            // reportId check below confirms which report was opened.
            screen.tap("录音 2通 · 异议 1次")
            // The detail of the tapped report: its manager and day in the title, its two recordings; a comment added shows
            // under the commenter's name and role.
            waitUntil { "一、客资分析 · 典型通话录音（2）" in texts() }
            val day = LocalDate.now()
            // The title ends with month, day and weekday. dayOfWeek.value runs from 1 for Monday
            // to 7 for Sunday, so value - 1 indexes the seven-character weekday string; a
            // Wednesday, 3, picks index 2.
            assertTrue(texts().any { it.endsWith(" · ${day.monthValue}月${day.dayOfMonth}日 周" + "一二三四五六日"[day.dayOfWeek.value - 1]) })
            assertEquals(first, nav.currentBackStackEntry!!.arguments!!.getInt("reportId"))
            // Its key customer: the consultant and the figures (not the row object printed).
            assertTrue(texts().toString(), texts().containsAll(listOf("二、重点客户成交跟进（1 位顾问）", "李销售", "报价 2 · 万元以上 1 · 可签 1 · 预计 2026-12-28 签单")))
            // A figure on the report's card opens the day's detail: today's orders of the company with their sum.
            val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")
            // The order is inserted only after the detail has opened, so it can only appear in the
            // dialog if the tap fetches it. 12800 written in ten-thousands is 1.28, shown as
            // ¥1.3万.
            backend.store.table("orders").insert(JsonObject().apply {
                addProperty("sales_id", sales); addProperty("customer_name", "张姐"); addProperty("contract_amount", 12800.0); addProperty("order_status", "待审核"); addProperty("created_at", "${today}T10:00:00")
            })
            screen.tap("今日签单金额")
            // The dialog has a window of its own. Because dialogTexts may throw while no dialog is
            // shown, runCatching turns that into false and polling goes on; the first lambda
            // supplies the failure message.
            waitUntil({ dialogTexts() }) { runCatching { "合计 ¥1.3万" in dialogTexts() }.getOrDefault(false) }
            assertTrue(dialogTexts().containsAll(listOf("当天签单明细", "张姐 · 李销售 · 待审核 · ¥1.3万")))
            // The dialog is dismissed first, so the ScrollBy node looked up next belongs to the
            // detail page.
            tapInDialog("OK")
            screen.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 5000f)
            waitUntil { "写下你的点评…" in texts() }
            // The comment field is found by its placeholder text.
            screen.type("写下你的点评…", "先讲五金再报价")
            screen.tap("发送")
            waitUntil { "先讲五金再报价" in texts() }
            // The count and the admin's name and role confirm the comment was saved and read back
            // under the token's account.
            assertTrue(texts().containsAll(listOf("评论（1）", "系统管理员", "管理员")))
        } finally {
            controller.pause().stop().destroy()
            idle()
        }
    }

    @Test
    fun theHistoryListsTheManagersReportsOfTheMonthAndARowOpensItsDetail() {
        // A fresh manager with no other reports, so the history holds only the two rows inserted
        // here.
        val manager = backend.users.insert(JsonObject().apply { addProperty("username", "manager3"); addProperty("role", "sales_manager"); addProperty("real_name", "钱经理"); addProperty("tenant_id", 1) }).int("id")!!
        val month = java.time.YearMonth.now()
        // There is one submitted report on the first of the month, submitted at 21:05, and one
        // draft on the second. Both dates fall within YearMonth.now(), so the month view contains
        // them whatever the day the test runs.
        val submitted = backend.store.table("manager_reports").insert(JsonObject().apply {
            addProperty("user_id", manager); addProperty("report_date", month.atDay(1).toString()); addProperty("status", "submitted"); addProperty("submitted_at", month.atDay(1).toString() + "T21:05:00")
        }).int("id")!!
        backend.store.table("manager_reports").insert(JsonObject().apply { addProperty("user_id", manager); addProperty("report_date", month.atDay(2).toString()); addProperty("status", "draft") })
        // The API carries this manager's own token, so the history is the signed-in manager's.
        val api = backend.retrofit(backend.sessions.open(manager, "android").accessToken).create(ManagerReportApi::class.java)
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            val vm = MonthlyReportViewModel(api)
            controller.get().setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "manager-report-history") {
                    composable("manager-report-history") { ManagerReportHistoryScreen(nav, vm) }
                    // The detail route has an empty body: only the navigation and its argument are
                    // checked.
                    composable("manager-report-detail/{reportId}") {}
                }
            }
            val screen = ComposeNodes(controller.get())
            waitUntil { "草稿（未推送）" in screen.texts() }
            assertTrue("已提交 21:05" in screen.texts())
            screen.tap("已提交 21:05")
            waitUntil { nav.currentDestination?.route == "manager-report-detail/{reportId}" }
            // The route declares no argument type, so reportId arrives as a string and is compared
            // with the id's string form.
            assertEquals(submitted.toString(), nav.currentBackStackEntry!!.arguments!!.getString("reportId"))
        } finally {
            controller.pause().stop().destroy()
            idle()
        }
    }
}
