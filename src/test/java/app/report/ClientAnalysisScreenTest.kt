package app.report

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.dashboard.DashboardViewModel
import app.report.ui.ClientAnalysisScreen
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.location.UserSession
import com.brisatra.app.BuildConfig
import kotlinx.coroutines.runBlocking
import java.net.URI
import app.ui.retrofit
import app.ui.token
import app.ui.startAndSignIn
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/**
 * 客户分析 (customer-analysis) against the backend stand-in: the month's customers of the salesperson by KPI and intent level;
 * a manager's period, grouping by tags, tag group, a level's customers and the period's new ones opened from the analysis, from the program's start.
 */
@RunWith(RobolectricTestRunner::class)
class ClientAnalysisScreenTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start().apply {
            val sales = users.first { it.str("username") == "sales" }!!.int("id")
            for ((name, level, follows) in listOf(Triple("刘先生", "A级", 1), Triple("周女士", "A级", 0), Triple("王先生", "C级", 0))) {
                val stage = if (follows > 0) "意向客户" else "新客户"
                store.table("customers").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("name", name); addProperty("owner_id", sales)
                    addProperty("intent_level", level); addProperty("source", if (name == "王先生") "门店自然客" else "抖音")
                    addProperty("follow_count", follows); addProperty("stage", stage)
                })
            }
            // A customer of last month's, which no KPI of this month's counts.
            store.table("customers").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("name", "陈先生"); addProperty("owner_id", users.first { it.str("username") == "sales_manager" }!!.int("id"))
                addProperty("created_at", java.time.LocalDate.now().withDayOfMonth(1).minusMonths(1).toString() + " 10:00:00")
            })
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun signOut() {
        closeComposeActivities()
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    private fun ComposeNodes.scrollTo(index: Int) {
        nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        ComposeNodes.idle()
    }

    @Test
    fun managerPicksATagGroupAndOpensALevelsCustomersFromTheList() {
        val (_, nav, screen) = startAndSignIn("sales_manager")
        // The manager holds two identities: the business one has the customer tab.
        waitUntil { "业务身份" in screen.texts() }
        screen.tap("业务身份")
        waitUntil { "客户" in screen.texts() }
        screen.tap("客户")
        waitUntil { "分析" in screen.texts() }
        screen.tap("分析")
        waitUntil { nav.currentDestination?.route == "customer-analysis" && "按阶段" in screen.laidOutTexts() }
        assertTrue(screen.texts().any { it.startsWith("本月") })
        // The period chip 今日 reloads the analysis for today: the stand-in answers today's range.
        screen.tap("今日")
        val today = java.time.LocalDate.now().toString()
        waitUntil { screen.texts().any { it == "$today ~ $today" } }
        // Grouped by tags (SwitchAction kind 6), the stages give way to the tag group's card; a tag group's chip (kind 7)
        // picks that group's counts of the period's customers, by source.
        screen.tap("按标签")
        waitUntil { "客户来源" in screen.texts() }
        screen.tap("客户来源")
        waitUntil {
            runCatching { screen.scrollTo(3) }.isSuccess &&
                screen.laidOutTexts().dropWhile { it != "客户来源" }.zipWithNext().containsAll(listOf("抖音" to "2", "门店自然客" to "1", "小区推广" to "0"))
        }
        // A level's bar opens the customer list with that level (route customers?level=A级).
        screen.scrollTo(4)
        waitUntil { "意向等级" in screen.laidOutTexts() }
        screen.tap("A级")
        waitUntil { nav.currentDestination?.route?.startsWith("customers") == true && screen.laidOutTexts().let { "刘先生" in it && "周女士" in it } }
        assertTrue("王先生" !in screen.laidOutTexts())
        // A row's tap (the first commit's ActionCallbacks kind 0, CustomerRowTap) opens that customer.
        screen.tap("刘先生")
        val customer = backend.store.table("customers").first { it.str("name") == "刘先生" }!!.int("id")
        waitUntil({ "on ${nav.currentDestination?.route}" }) { nav.currentDestination?.route == "customer/{id}" }
        assertEquals(customer, nav.currentBackStackEntry!!.arguments!!.getInt("id"))
        // Back on the analysis, the KPI 新建客户 opens the list of the period's new customers (customers?stat=new&start=&end=):
        // three, last month's 陈先生 left out.
        nav.popBackStack("customer-analysis", false)
        waitUntil { nav.currentDestination?.route == "customer-analysis" && runCatching { screen.scrollTo(0) }.isSuccess && "新建客户" in screen.laidOutTexts() }
        screen.tap("新建客户")
        waitUntil({ "the new customers in ${screen.texts()}" }) {
            nav.currentDestination?.route?.startsWith("customers") == true && screen.laidOutTexts().containsAll(listOf("刘先生", "周女士", "共 3 条"))
        }
    }

    @Test
    fun salesSeesTheMonthsCustomersByKpiAndIntentLevel() {
        val retrofit = backend.retrofit(backend.token("sales"))
        val vm = DashboardViewModel(
            retrofit.create(DashboardApi::class.java), retrofit.create(CustomerApi::class.java), retrofit.create(UserApi::class.java),
            TokenStore(RuntimeEnvironment.getApplication())
        )
        val screen = ComposeNodes(composeActivity { ClientAnalysisScreen(rememberNavController(), vm) })
        waitUntil { "新建客户" in screen.laidOutTexts() }
        // The KPI tiles under the period's summary: created, assigned, followed, not followed in time.
        val texts = screen.laidOutTexts()
        assertEquals(listOf("3", "新建客户", "3", "已分配", "1", "已跟进", "0", "未及时跟进"), texts.dropWhile { it != "3" }.take(8))
        assertTrue(texts.any { it.startsWith("本月") })
        val levels = vm.uiState.value.analysis.value!!.intentLevels
        assertEquals(listOf("A级" to 2, "C级" to 1), levels.map { it.level to it.count })
        // The first commit's stage section (CustomerAnalysisSections kind 2): each stage's customers, created and follow-ups.
        screen.scrollTo(3)
        waitUntil { "阶段数据明细" in screen.laidOutTexts() }
        val stages = screen.laidOutTexts().dropWhile { it != "阶段数据明细" }
        assertEquals(listOf("新客户", "2", "2", "0"), stages.dropWhile { it != "新客户" }.take(4))
    }
}
