/*
 * Tests the sales manager's daily report against a Backend listening on the port of
 * BuildConfig.BASE_URL. The first test hosts the report route directly with
 * ManagerReportViewModel4 and walks through drafting, removing a recording, a figure's drill and
 * submission, checking results both in the UI and in the Backend's tables. The other two tests
 * start the whole app through startAndSignIn. That leaves a stored token and session behind, so
 * each clears them in its finally block. Rows persist across tests, so the third test creates a
 * manager of its own.
 */
package app.managerreport

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.compose.ui.semantics.SemanticsActions
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.startAndSignIn
import app.auth2.TokenStore
import app.location.UserSession
import com.brisatra.app.BuildConfig
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.brisatra.app.data.remote.api.AddRecordingBody
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.ManagerReportApi
import com.google.gson.JsonObject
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

/** A sales manager writes today's report on the route's screen against the backend stand-in: figures and a key customer saved as a draft, then submitted. */
@RunWith(RobolectricTestRunner::class)
class ManagerReportWriteTest {
    companion object {
        /**
         * The port comes from BuildConfig.BASE_URL, so requests the signed-in app makes on its own
         * reach this Backend.
         */
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun todaysReportIsSavedAsADraftThenSubmittedAndShownAsSubmitted() {
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!
        // The API carries a token from a session opened directly for the seeded sales manager,
        // bypassing the login screen.
        val api = backend.retrofit(backend.sessions.open(manager, "android").accessToken).create(ManagerReportApi::class.java)
        lateinit var nav: NavHostController
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        try {
            // A call recording already in today's draft (the add-to-report dialog's request).
            runBlocking { api.addRecording(AddRecordingBody(follow_up_id = 21, problem_categories = listOf("塑造产品"), problem = "报价含糊")) }
            val vm = ManagerReportViewModel4(api)
            activity.setContent {
                nav = rememberNavController()
                NavHost(nav, startDestination = "manager-report") {
                    composable("manager-report") { ReportContentKt.reportRoute(nav, vm, currentComposer, 0) }
                    composable("manager-report-history") {}
                }
            }
            idle()
            val screen = ComposeNodes(activity)
            fun texts(): List<String> = screen.laidOutTexts()

            // Not yet written: the manager's consultants are listed as key customers.
            waitUntil { "李销售" in texts() }
            assertTrue("今日手填 · 本月自动累计" in texts())
            // The first commit's status row of a draft.
            assertTrue("草稿 · 提交后管理员可见，普通销售不可见" in texts())
            // The field is found by its text 户 and gets 3. That value reads back below as
            // today_measure_count 3 and as 3 户 on the submitted card.
            screen.type("户", "3")
            // One tap on + is what the quoted_count of 1 checked below counts.
            screen.tap("+")
            // This marks the existing recording resolved, which is stored as resolved 1.
            screen.tap("已解决")
            screen.tap("保存草稿")
            waitUntil { "草稿已保存" in texts() }
            val report = backend.store.table("manager_reports").first { it.int("user_id") == manager }!!
            val recording = backend.store.table("manager_report_recordings").first { it.int("follow_up_id") == 21 }!!
            assertEquals(1, recording.int("resolved"))
            // problem_categories is stored as a JSON array whose first element is the category
            // sent in the addRecording body.
            assertEquals("塑造产品", recording.getAsJsonArray("problem_categories")[0].asString)
            // Removed from the report through the recording's 删除 and its confirmation (ActionCallback kind 7).
            screen.tap("删除")
            ComposeNodes.tapInDialog("删除")
            // The wait ends only when both conditions hold: the row is gone from the table and the
            // view model's list has emptied.
            waitUntil { backend.store.table("manager_report_recordings").get(recording.int("id")!!) == null && vm.uiState.value.recordings.isEmpty() }
            // The figures saved with the draft remain after the recording is removed, and the
            // report is still a draft.
            assertEquals(3, report.int("today_measure_count"))
            assertEquals("draft", report.str("status"))
            assertEquals(1, backend.store.table("manager_report_key_customers").first { it.int("report_id") == report.int("id") }!!.int("quoted_count"))

            // A figure's detail: today's orders of the company with their amounts.
            val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")
            backend.store.table("orders").insert(JsonObject().apply { addProperty("sales_id", sales); addProperty("customer_name", "张姐"); addProperty("contract_amount", 12800.0); addProperty("order_status", "待审核") })
            // The drill is opened on the view model instead of by tapping a figure. Once loading
            // turns false, sum holds the day's total, 12800 as asserted.
            vm.openDrill("sign")
            waitUntil { vm.uiState.value.drill?.loading == false }
            assertEquals(12800.0, vm.uiState.value.drill!!.sum)
            vm.closeDrill()

            // The confirmation dialog's 确定 (a window of its own).
            vm.viewModelScope.launch { vm.doSubmitReport() }
            waitUntil { "日报已提交，已推送给管理员" in texts() }
            // The stored status has changed, and the page swaps its draft controls for the
            // submitted status line: the submit time shows and 保存草稿 is gone.
            assertEquals("submitted", backend.store.table("manager_reports").get(report.int("id")!!)!!.str("status"))
            waitUntil { texts().any { it.startsWith("已于 ") && it.endsWith(" 提交并推送管理员") } }
            assertTrue("保存草稿" !in texts())
            // The submitted figures on the report's card; the stand-in pushed the report to the admins.
            assertTrue(texts().containsAll(listOf("今日量房", "3 户", "点击数字看当天系统明细")))
            // The admin's notifications must include one of type manager_report.
            assertTrue(backend.store.table("notifications").find { it.int("user_id") == backend.userId("admin") }.any { it.str("type") == "manager_report" })
        } finally {
            controller.pause().stop().destroy()
            idle()
        }
    }

    @Test
    fun aSalesManagerOpensTodaysReportFromTheDashboard() {
        // From the start: the dashboard's report entry 主管日报 (DashboardMenu, SwitchAction kind 19) opens today's report for a sales manager.
        val (activity, nav, screen) = startAndSignIn("sales_manager")
        try {
            // The report entry is listed under 业务身份, which is tapped first.
            waitUntil { "业务身份" in screen.texts() }
            screen.tap("业务身份")
            waitUntil { "主管日报" in screen.texts() }
            screen.tap("主管日报")
            // The wait needs both the route and a section title, so it ends only once the report
            // page has drawn.
            waitUntil { nav.currentDestination?.route == "manager-report" && "三、其他问题反馈" in screen.texts() }
        } finally {
            activity.finish()
            runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
            UserSession.clear()
        }
    }

    @Test
    fun aManagerAddsAFollowUpsCallRecordingToTodaysReportFromItsDetail() {
        // A manager of their own, so the other test's submitted report is not today's report here.
        val manager = backend.users.insert(backend.users.first { it.str("username") == "sales_manager" }!!.apply { remove("id"); addProperty("username", "manager3") }).int("id")!!
        val customers = backend.retrofit(backend.sessions.open(manager, "android").accessToken).create(CustomerApi::class.java)
        // The customer and the follow-up are created with this manager's token, the same account
        // that signs in below.
        val customer = runBlocking { customers.create(mapOf("name" to "周女士", "phone" to "13900000071")).body()!!.data.id }
        val followUp = runBlocking { customers.addFollowUp(customer, mapOf("type" to "phone", "content" to "嫌报价高")).body()!!.data.id }
        // recording_url is written straight into the table because the follow-up call sent none;
        // the test expects the detail to offer this recording to the report.
        backend.store.table("follow_ups").update(followUp, JsonObject().apply { addProperty("recording_url", "/uploads/call.m4a") })
        // From the start: the follow-up's detail on customer/{id} offers its recording to today's report (加入主管日报, the dialog).
        val (activity, nav, screen) = startAndSignIn("manager3")
        try {
            waitUntil { "业务身份" in screen.texts() }
            screen.tap("业务身份")
            waitUntil { "主管日报" in screen.texts() }
            // The customer page is opened by navigating to its route directly once the dashboard
            // has shown.
            nav.navigate("customer/$customer")
            // The follow-ups sit below the customer's cards: the page's list is scrolled to them.
            waitUntil({ "the follow-up in ${screen.texts()}" }) {
                screen.nodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 600f)
                idle()
                "嫌报价高" in screen.texts()
            }
            screen.tap("嫌报价高")
            waitUntil({ "加入主管日报 in ${ComposeNodes.dialogTexts()}" }) { "加入主管日报" in ComposeNodes.dialogTexts() }
            ComposeNodes.tapInDialog("加入主管日报")
            waitUntil { "具体问题点" in ComposeNodes.dialogTexts() }
            ComposeNodes.tapInDialog("塑造产品")
            // The problem is typed with surrounding spaces but stored as 价格太高, so it is trimmed on
            // the way in.
            ComposeNodes.typeInDialog("具体问题点", " 价格太高 ")
            ComposeNodes.tapInDialog("添加")
            // first returns null until the row exists, so the wait polls the table for it.
            waitUntil { backend.store.table("manager_report_recordings").first { it.int("follow_up_id") == followUp } != null }
            val row = backend.store.table("manager_report_recordings").first { it.int("follow_up_id") == followUp }!!
            assertEquals(listOf("价格太高", "塑造产品"), listOf(row.str("problem"), row.getAsJsonArray("problem_categories")[0].asString))
            // The recording is attached to a report that is still a draft.
            assertEquals("draft", backend.store.table("manager_reports").get(row.int("report_id")!!)!!.str("status"))
        } finally {
            activity.finish()
            runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
            UserSession.clear()
        }
    }
}
