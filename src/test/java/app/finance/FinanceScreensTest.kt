package app.finance

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.startAndSignIn
import app.ui.token
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.OrderProfitPagedDto
import com.google.gson.JsonObject
import java.net.URI
import java.time.LocalDate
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
import stubs.backend.int
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.FinanceOverviewDto

/** From the start, as the finance user: the finance home's 查询 tab opens 成本统计 (finance_cost_stats), 订单利润 (finance_order_profit), 应收账款 (finance_receivables) and 利润表 (finance_pl) through the route table. */
@RunWith(RobolectricTestRunner::class)
class FinanceScreensTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start().apply {
            val today = LocalDate.now().toString()
            for ((name, contract) in listOf("刘先生" to 1000.0, "周女士" to 200.0)) {
                store.table("orders").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("customer_name", name); addProperty("contract_amount", contract); addProperty("created_at", "$today 10:00:00")
                })
            }
            for ((type, amount) in listOf("定金" to 500.0, "尾款" to 700.0)) {
                store.table("payments").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("order_id", 1); addProperty("customer_id", 1); addProperty("payment_type", type)
                    addProperty("payment_type_label", type); addProperty("amount", amount); addProperty("status", "pending")
                    addProperty("status_label", "待审核"); addProperty("version", 1); addProperty("paid_at", today)
                })
            }
            for ((shop, amount, orderId) in listOf(Triple("一店", 100.0, 1), Triple("二店", 250.5, 2), Triple("一店", 50.0, 1))) {
                store.table("cost_records").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("amount", amount); addProperty("cost_date", today); addProperty("order_id", orderId)
                    addProperty("top_category", "材料"); addProperty("sub_category", "型材"); addProperty("store", shop)
                })
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    /** Signs in as finance, opens the home's 查询 tab and taps [entry]: the page on [route]. */
    private fun openFromQuery(entry: String, route: String): Pair<NavHostController, ComposeNodes> {
        val (_, nav, screen) = startAndSignIn("finance")
        waitUntil { nav.currentDestination?.route == "finance_home" && "查询" in screen.texts() }
        screen.tap("查询")
        waitUntil { entry in screen.texts() }
        screen.tap(entry)
        waitUntil { nav.currentDestination?.route == route }
        return nav to screen
    }

    private inline fun <reified T : androidx.lifecycle.ViewModel> NavHostController.viewModel(): T = ViewModelProvider(currentBackStackEntry!!)[T::class.java]

    @Test
    fun financeSeesTheMonthTotalThenRegroupsByStore() {
        val (_, screen) = openFromQuery("成本统计", "finance_cost_stats")
        waitUntil { "¥400.50" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("费用统计", "选区间合计", "型材")))

        screen.tap("按门店")
        waitUntil { "一店" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("一店", "¥150.00", "二店", "¥250.50")))
        // The period: last month holds none of these costs.
        screen.tap("上月")
        waitUntil { "¥400.50" !in screen.texts() && "¥0.00" in screen.texts() }
    }

    @Test
    fun withoutCostPermissionTheRefusalShows() {
        val (_, nav, screen) = startAndSignIn("sales")
        waitUntil { nav.currentDestination?.route == "dashboard" }
        nav.navigate("finance_cost_stats")
        // The refusal in ErrorPanel, its retry label the first commit's ComposeLambdaCacheB entry.
        waitUntil { screen.texts().containsAll(listOf("无「成本利润查看」权限", "点击重试")) }
        // 利润表 shows the income alone.
        nav.navigate("finance_pl")
        waitUntil { "无「成本利润查看」权限，不显示支出" in screen.texts() }
        assertTrue("支出构成" !in screen.texts())
    }

    @Test
    fun orderProfitSumsEachOrdersCostsAndSortsLossesFirst() {
        val (nav, screen) = openFromQuery("订单利润", "finance_order_profit")
        waitUntil { "2 单 · 亏损 1 单" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("¥799.50", "合同 ¥1,200.00 · 成本 ¥400.50")))

        screen.tap("利润低")
        val vm = nav.viewModel<FinanceCostViewModel2>()
        fun rows() = (vm.statusState.value.value as OrderProfitPagedDto).data
        waitUntil { rows().first().customer_name == "周女士" }
        assertEquals(listOf(-50.5, 850.0), rows().map { it.net_profit })
        // The period pill (SwitchLambda kind 10): last month holds none of these orders.
        screen.tap("上月")
        waitUntil { vm.filterState.value == DatePeriod.LAST_MONTH && vm.statusState.value is app.camera.EmptyResult }
        // The empty period and the page's 机密 badge are the first commit's ComposeLambdaCacheE entries.
        waitUntil { screen.texts().containsAll(listOf("该时间段暂无利润数据", "机密")) }
    }

    @Test
    fun receivablesLeaveOutAnOrderOnceItsPaymentIsApproved() {
        val payment = backend.store.table("payments").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", 2); addProperty("amount", 200.0); addProperty("status", "pending")
        })
        runBlocking { backend.retrofit(backend.token("finance")).create(FinancePaymentAuditApi::class.java).approve(payment.int("id")!!) }
        val (nav, screen) = openFromQuery("应收账款", "finance_receivables")
        // The first commit's ledger (FinanceRenderers kind 9): the stat row, then the receivables card (CardContentLambda kind 3).
        waitUntil { "待收合计(元)" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("累计实收", "待收户数", "1", "刘先生")))
        assertTrue("周女士" !in screen.texts())
        val overview = (nav.viewModel<FinanceViewModel>().uiState.value as SuccessResult<*>).data as FinanceOverviewDto
        assertEquals(listOf("刘先生"), overview.receivables.map { it.customer_name })
        assertEquals(1200.0, overview.funds!!.totalContract, 0.0)
    }

    @Test
    fun profitAndLossNetsApprovedIncomeAgainstCosts() {
        // The finance account may see costs, as login leaves the session.
        val (nav, screen) = openFromQuery("利润表", "finance_pl")
        waitUntil { "收入（已审收款）" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("支出 ¥400.50", "材料")))

        // A payment and a refund approved today, on an order of their own: the income moves by their difference.
        val vm = nav.viewModel<FinanceAuditViewModel>()
        val before = vm.summary.value!!.totalIncome
        for ((type, amount) in listOf("full" to 900.0, "refund" to 100.0)) {
            backend.store.table("payments").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("order_id", 99); addProperty("payment_type", type); addProperty("amount", amount)
                addProperty("status", "approved"); addProperty("paid_at", LocalDate.now().toString())
            })
        }
        vm.loadSummary()
        waitUntil { vm.summary.value!!.totalIncome == before + 800.0 }
        // The period pill (SwitchLambda kind 11): last month's costs are none of these.
        screen.tap("上月")
        waitUntil { vm.period.value == DatePeriod.LAST_MONTH && "支出 ¥0.00" in screen.texts() }
        // No costs in the period: the first commit's ComposeLambdaCacheC entries, its empty state and 机密 badge.
        assertTrue(screen.texts().containsAll(listOf("该时间段暂无费用数据", "机密")))
    }
}
