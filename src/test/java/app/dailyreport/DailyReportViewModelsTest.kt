/*
 * Exercises three daily-report view models directly against one Backend that the whole class
 * shares. The first test covers the manager's team day, range sums and report detail with a
 * comment. The second covers a new salesperson's report of today, prefilled from owned customers,
 * then saved and reloaded. The third covers a salesperson's own monthly history. Rows inserted by
 * one test stay in place for the others, so each test adds its own users or filters by owner and
 * date before asserting.
 */
package app.dailyreport

import app.auth2.TokenStore
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import com.brisatra.app.data.remote.api.DailyReportApi
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.YearMonth
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The daily report view models against the backend stand-in: the manager's team views, a salesperson's report of today and own history. */
@RunWith(RobolectricTestRunner::class)
class DailyReportViewModelsTest {
    companion object {
        /**
         * Started once when the companion loads and stopped once after the last test, so tables
         * keep rows across tests.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()

        /**
         * Opens a session directly in the server's session table for the named user instead of
         * calling login, and returns a DailyReportApi authorised with that session's access token.
         */
        private fun api(username: String): DailyReportApi {
            val id = backend.users.first { it.str("username") == username }!!.int("id")!!
            return backend.retrofit(backend.sessions.open(id, "android").accessToken).create(DailyReportApi::class.java)
        }

        /**
         * Inserts a report for the named user on the given date with a fixed feedback text and
         * returns the new row's id.
         */
        private fun report(username: String, date: LocalDate, newLeads: Int) = backend.store.table("daily_reports").insert(JsonObject().apply {
            addProperty("user_id", backend.users.first { it.str("username") == username }!!.int("id")); addProperty("report_date", date.toString())
            addProperty("new_leads", newLeads); addProperty("feedback", "客户多")
        }).int("id")!!
    }

    @Test
    fun theTeamDayShowsWhoReportedTheRangeSumsEachMemberAndACommentOnAReportShowsInItsDetail() {
        val today = LocalDate.now()
        // A second sales user with no report: the day view must list this user as missing, and the
        // range must give them 0 new leads.
        backend.users.insert(JsonObject().apply { addProperty("username", "sales2"); addProperty("role", "sales"); addProperty("real_name", "周销售"); addProperty("tenant_id", 1) })
        val id = report("sales", today, 5)
        report("sales", today.minusDays(1), 2)
        val vm = DailyReportViewModel2(api("sales_manager"), TokenStore(RuntimeEnvironment.getApplication()))

        // The first view model is driven by explicit load calls; each wait polls uiState until the
        // matching field is filled.
        vm.loadDay(today)
        waitUntil { vm.uiState.value.report != null }
        val day = vm.uiState.value.report!!
        assertEquals(listOf(5), day.submitted!!.map { it.new_leads })
        assertEquals(listOf("周销售"), day.missing!!.map { it.name })

        vm.loadRange(today.minusDays(6), today)
        waitUntil { vm.uiState.value.rangeResponse != null }
        // The range covers the seven days ending today, so the sales user's 5 today plus 2
        // yesterday sum to 7, and the member with no report shows 0.
        assertEquals(mapOf("李销售" to 7, "周销售" to 0), vm.uiState.value.rangeResponse!!.list!!.associate { it.user_name to it.new_leads })

        // The day's report tapped: the first commit's action (SwitchAction kind 14) opens it in full.
        openTeamDayReport(vm, day.submitted!!.single())
        waitUntil { vm.uiState.value.detail?.id == id }
        // The comment is sent with surrounding spaces; the detail must show it trimmed, authored
        // under the manager's display name.
        runBlocking { CommentSubmitter(vm, id, " 明天跟进张姐 ") }
        waitUntil { vm.uiState.value.detail!!.comments.orEmpty().isNotEmpty() }
        assertEquals(listOf("王经理" to "明天跟进张姐"), vm.uiState.value.detail!!.comments!!.map { it.user_name to it.content })
    }

    @Test
    fun todaysReportStartsFromTheDaysPrefillThenIsSavedAndReloadedAsSubmitted() {
        val uid = backend.users.insert(JsonObject().apply { addProperty("username", "sales3"); addProperty("role", "sales"); addProperty("real_name", "吴销售"); addProperty("tenant_id", 1) }).int("id")!!
        // Two customers owned by the new user; loading today's report prefills new_leads from this
        // count, giving 2.
        repeat(2) { backend.store.table("customers").insert(JsonObject().apply { addProperty("owner_id", uid); addProperty("tenant_id", 1) }) }
        val vm = DailyReportViewModel3(api("sales3"))

        runBlocking { vm.loadDailyReport() }
        assertEquals(2, vm.state.value.values["new_leads"])
        // Only new_leads is marked as prefilled; other keys stay unset until edited.
        assertEquals(setOf("new_leads"), vm.state.value.prefilledKeys)

        // Edits state directly: it adds deal_in_3d = 1 and a feedback with surrounding spaces, so
        // the saved row must hold 2, 1 and the trimmed text.
        vm.state.value = vm.state.value.copy(values = vm.state.value.values + ("deal_in_3d" to 1), feedback = " 客户多 ")
        runBlocking { SaveReportCoroutine(vm)() }
        val row = backend.store.table("daily_reports").first { it.int("user_id") == uid }!!
        assertEquals(listOf(2, 1, "客户多"), listOf(row.int("new_leads"), row.int("deal_in_3d"), row.str("feedback")))
        waitUntil { !vm.state.value.loading && vm.state.value.submittedTime != null }
        // Once the saved report reloads as submitted, no key is marked as prefilled any more.
        assertEquals(emptySet<String>(), vm.state.value.prefilledKeys)
    }

    @Test
    fun theHistoryListsTheMonthsOwnReportsAndOpensOne() {
        val month = YearMonth.now()
        val first = report("sales", month.atDay(1), 3)
        // The manager's report on the same day must not appear in the salesperson's own list; the
        // filter by date and the id check prove that.
        report("sales_manager", month.atDay(1), 9)
        val vm = DailyReportViewModel(api("sales"))

        // This view model loads the current month without an explicit call, so the test only waits
        // for loading to finish with rows present.
        waitUntil { !vm.uiState.value.loading && vm.uiState.value.list.isNotEmpty() }
        assertEquals(listOf(first), vm.uiState.value.list.filter { it.report_date == month.atDay(1).toString() }.map { it.id })
        // A step of +1 from the current month leaves month unchanged, as the assertion shows.
        MonthNavigationAction(vm, 1)()
        assertEquals(month, vm.uiState.value.month)

        vm.openReport(first)
        waitUntil { vm.uiState.value.detail != null }
        assertEquals(3, vm.uiState.value.detail!!.new_leads)
    }
}
