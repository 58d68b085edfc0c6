package app.report

import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.dashboard.DashboardViewModel
import app.report.ui.ClientAnalysisScreen
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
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

/** 客户分析 (customer_analysis) against the backend stand-in: the month's customers of the salesperson by KPI and intent level. */
@RunWith(RobolectricTestRunner::class)
class ClientAnalysisScreenTest {
    companion object {
        private val backend = Backend().start().apply {
            val sales = users.first { it.str("username") == "sales" }!!.int("id")
            for ((name, level, follows) in listOf(Triple("刘先生", "A级", 1), Triple("周女士", "A级", 0), Triple("王先生", "C级", 0))) {
                val stage = if (follows > 0) "意向客户" else "新客户"
                store.table("customers").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("name", name); addProperty("owner_id", sales)
                    addProperty("level", level); addProperty("source", "抖音"); addProperty("follow_count", follows)
                    addProperty("stage", stage)
                })
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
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
        screen.nodes().first { SemanticsActions.ScrollToIndex in it.config }.config[SemanticsActions.ScrollToIndex].action!!.invoke(2)
        waitUntil { "阶段数据明细" in screen.laidOutTexts() }
        val stages = screen.laidOutTexts().dropWhile { it != "阶段数据明细" }
        assertEquals(listOf("新客户", "2", "2", "0"), stages.dropWhile { it != "新客户" }.take(4))
    }
}
