package app.dailyreport

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.callrecord.ChartComposables
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import java.net.URI
import kotlinx.coroutines.runBlocking
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.dialogTexts
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.DailyReportApi
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** 历史日报 (daily-report-history) and 团队日报 (daily-report-team) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DailyReportScreensTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() {
        closeComposeActivities()
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
        backend.stop()
    }

    private fun api(username: String) = backend.retrofit(backend.token(username)).create(DailyReportApi::class.java)

    private fun report(date: LocalDate, feedback: String) = backend.store.table("daily_reports").insert(JsonObject().apply {
        addProperty("user_id", backend.users.first { it.str("username") == "sales" }!!.int("id")); addProperty("report_date", date.toString())
        addProperty("new_leads", 4); addProperty("feedback", feedback); addProperty("tomorrow_plan", "上午量尺")
    })

    private fun SemanticsNode.shows(description: String): Boolean =
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true || children.any { it.shows(description) }

    private fun ComposeNodes.tapIcon(description: String) =
        nodes().first { SemanticsActions.OnClick in it.config && it.shows(description) }.config[SemanticsActions.OnClick].action!!.invoke()

    @Test
    fun theHistoryShowsTheMonthsOwnReportsMonthByMonth() {
        val day = YearMonth.now().atDay(1)
        report(day, "报价偏高")
        // The route's compiled form: the screen's reads land in the restart group whose restart lambda is SwitchingLambda kind 7.
        val vm = DailyReportViewModel(api("sales"))
        val screen = ComposeNodes(composeActivity { ChartComposables.ChartContent(rememberNavController(), vm, currentComposer, 0) })
        waitUntil { "报价偏高" in screen.texts() }
        assertTrue(day.toString() in screen.texts() && "明日工作计划：上午量尺" in screen.texts())

        screen.tapIcon("上一月")
        waitUntil { "${YearMonth.now().minusMonths(1).monthValue}月暂无日报记录" in screen.texts() }
    }

    @Test
    fun theTeamShowsTheDaysReportsAndEachMembersRange() {
        report(LocalDate.now(), "客户多")
        // From the start: the manager's dashboard opens 团队日报 by its report entries (DashboardMenu, NavRouteAction 20).
        val (_, nav, screen) = startAndSignIn("sales_manager")
        waitUntil { "业务身份" in screen.texts() }
        screen.tap("业务身份")
        waitUntil { "团队日报" in screen.texts() }
        screen.tap("团队日报")
        waitUntil { nav.currentDestination?.route == "daily-report-team" && "客户多" in screen.texts() }
        assertTrue("李销售" in screen.texts() && screen.texts().any { it.startsWith("已提交 1/") })
        screen.tapIcon("前一天")
        // A day with no report shows the first commit's empty body (ReportItemContent), 今天 its label.
        // The day's list is the first commit's (DispatchLambda kind 9): its header card names who did not report.
        waitUntil({ screen.laidOutTexts() }) { LocalDate.now().minusDays(1).toString() in screen.texts() && "客户多" !in screen.texts() && "当天暂无日报" in screen.laidOutTexts() }
        assertTrue(screen.texts().any { it.startsWith("未提交：") && "李销售" in it })
        screen.tap("今天")
        waitUntil({ screen.laidOutTexts() }) { "客户多" in screen.laidOutTexts() }

        screen.tap("区间汇总")
        // The range's list (DispatchLambda kind 11): the totals card above the members' rows.
        waitUntil { "提交 1 天" in screen.texts() && "合计" in screen.texts() }
        // A quick range chip is the first commit's action (SwitchAction kind 16): its dates, then the range's rows.
        screen.tap("近30天")
        waitUntil { "${LocalDate.now().minusDays(29)} ~ ${LocalDate.now()}" in screen.texts() && "提交 1 天" in screen.texts() }

        // The member's reports, then one report in full, are the first commit's two sheets (DetailSheetContent).
        screen.tap("提交 1 天")
        waitUntil({ dialogTexts() }) { runCatching { LocalDate.now().toString() in dialogTexts() }.getOrDefault(false) }
        tapInDialog(LocalDate.now().toString())
        waitUntil({ dialogTexts() }) { runCatching { "上午量尺" in dialogTexts() }.getOrDefault(false) }
        typeInDialog("跟进及时")
        tapInDialog("发送")
        waitUntil({ dialogTexts() }) { runCatching { "跟进及时" in dialogTexts() }.getOrDefault(false) }
        assertTrue(backend.store.table("daily_report_comments").all().any { it.str("content") == "跟进及时" })
    }
}
