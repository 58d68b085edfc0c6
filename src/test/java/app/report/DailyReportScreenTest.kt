/*
 * Runs ReportDetailScreen on Robolectric with a DailyReportViewModel3 whose client logs in as the
 * sales user against a Backend seeded with one customer. The test waits for the pre-filled form,
 * types the two text fields and taps submit. It then checks the screen's status texts, the one row
 * the Backend stored and the view model's submitted flag. The Backend starts once in the companion
 * object and stops after the class, so every case shares its store.
 */
package app.report

import androidx.navigation.compose.rememberNavController
import app.dailyreport.DailyReportViewModel3
import app.report.ui.ReportDetailScreen
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.DailyReportApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** 今日日报 (daily-report) against the backend stand-in: today's customers pre-fill the new leads, the report is submitted. */
@RunWith(RobolectricTestRunner::class)
class DailyReportScreenTest {
    companion object {
        /**
         * The default port is enough here, because backend.retrofit sets the Backend's own port on
         * the base URL.
         */
        private val backend = Backend().start().apply {
            // first throws if no seeded user has the username sales.
            val sales = users.first { it.str("username") == "sales" }!!
            // The only customer, in tenant 1, is owned by the sales user; the test expects
            // new_leads to come out as 1 from this single row.
            store.table("customers").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "刘先生"); addProperty("owner_id", sales.int("id")) })
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun salesSubmitsTodaysReportWithThePrefilledLeads() {
        // Each call carries a Bearer token from a real login as sales, so the Backend answers as
        // that user.
        val vm = DailyReportViewModel3(backend.retrofit(backend.token("sales")).create(DailyReportApi::class.java))
        val screen = ComposeNodes(composeActivity { ReportDetailScreen(rememberNavController(), vm) })
        // Reading vm.state before the pre-fill marker shows would see the form before it loaded.
        waitUntil { "预填" in screen.texts() }
        assertEquals(1, vm.state.value.values["new_leads"])
        // The first commit's status row: not yet submitted, then submitted at its time.
        assertTrue("今日日报未提交，下班前记得填写" in screen.texts())

        screen.type("产品及销售能力问题反馈", "报价偏高")
        screen.type("明日工作计划", "上午量尺")
        screen.tap("提交日报")
        // The label changing and the marker leaving together show the screen reloaded as
        // submitted.
        waitUntil { "更新日报" in screen.texts() && "预填" !in screen.texts() }
        // The screen's submitted effect (SubmitReportCoroutine) says so.
        waitUntil { "日报已提交" in screen.texts() }
        assertTrue(screen.texts().any { it.startsWith("已于 ") && it.endsWith(" 提交，可继续修改") })
        // single() fails on zero rows or on more than one, so the submit must have stored exactly
        // one report.
        val saved = backend.store.table("daily_reports").all().single()
        // new_leads keeps the pre-filled 1 while the two text fields keep what was typed.
        assertEquals(listOf(1, "报价偏高", "上午量尺"), listOf(saved.int("new_leads"), saved.str("feedback"), saved.str("tomorrow_plan")))
        assertTrue(vm.state.value.submitted)
    }
}
