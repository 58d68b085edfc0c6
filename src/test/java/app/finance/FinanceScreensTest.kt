package app.finance

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.FinanceApi
import com.brisatra.app.data.remote.api.FinanceCostApi
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.OrderProfitPagedDto
import com.google.gson.JsonObject
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import app.camera.SuccessResult
import com.brisatra.app.data.remote.api.FinanceOverviewDto

/** The finance pages against the backend stand-in: 费用统计 (finance_cost_stats), 订单利润 (finance_order_profit), 应收款 (finance_receivables), 盈亏看板 (finance_pl). */
@RunWith(RobolectricTestRunner::class)
class FinanceScreensTest {
    companion object {
        private val backend = Backend().start().apply {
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
    fun tearDown() = UserSession.clear()

    private var profitVm: FinanceCostViewModel2? = null

    private fun open(username: String, orderProfit: Boolean = false): ComposeNodes {
        val api = backend.retrofit(backend.token(username)).create(FinanceCostApi::class.java)
        return show {
            if (orderProfit) OrderProfitScreen(rememberNavController(), FinanceCostViewModel2(api).also { profitVm = it })
            else CostStatsScreen(rememberNavController(), CostStatsViewModel(api))
        }
    }

    private fun show(content: @Composable () -> Unit): ComposeNodes = ComposeNodes(composeActivity(content = content))

    @Test
    fun financeSeesTheMonthTotalThenRegroupsByStore() {
        val screen = open("finance")
        waitUntil { "¥400.50" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("费用统计", "选区间合计", "型材")))

        screen.tap("按门店")
        waitUntil { "一店" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.containsAll(listOf("一店", "¥150.00", "二店", "¥250.50")))
    }

    @Test
    fun withoutCostPermissionTheRefusalShows() {
        val screen = open("sales")
        waitUntil { "无「成本利润查看」权限" in screen.texts() }
    }

    @Test
    fun orderProfitSumsEachOrdersCostsAndSortsLossesFirst() {
        val screen = open("finance", orderProfit = true)
        waitUntil { "2 单 · 亏损 1 单" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("¥799.50", "合同 ¥1,200.00 · 成本 ¥400.50")))

        screen.tap("利润低")
        fun rows() = (profitVm!!.statusState.value.value as OrderProfitPagedDto).data
        waitUntil { rows().first().customer_name == "周女士" }
        assertEquals(listOf(-50.5, 850.0), rows().map { it.net_profit })
    }

    @Test
    fun receivablesLeaveOutAnOrderOnceItsPaymentIsApproved() {
        val payment = backend.store.table("payments").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", 2); addProperty("amount", 200.0); addProperty("status", "pending")
        })
        val retrofit = backend.retrofit(backend.token("finance"))
        runBlocking { retrofit.create(FinancePaymentAuditApi::class.java).approve(payment.int("id")!!) }
        val vm = FinanceViewModel(retrofit.create(FinanceApi::class.java))
        val screen = show { ReceivablesScreen(rememberNavController(), vm) }
        // The first commit's ledger (FinanceRenderers kind 9): the stat row, then the receivables card (CardContentLambda kind 3).
        waitUntil { "待收合计(元)" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("累计实收", "待收户数", "1", "刘先生")))
        assertTrue("周女士" !in screen.texts())
        val overview = (vm.uiState.value as SuccessResult<*>).data as FinanceOverviewDto
        assertEquals(listOf("刘先生"), overview.receivables.map { it.customer_name })
        assertEquals(1200.0, overview.funds!!.totalContract, 0.0)
    }

    @Test
    fun profitAndLossNetsApprovedIncomeAgainstCosts() {
        val retrofit = backend.retrofit(backend.token("finance"))
        // The session as login leaves it: the finance account may see costs.
        UserSession.saveProfile(runBlocking { retrofit.create(AuthApi::class.java).getProfile().body()!!.data })
        val vm = FinanceAuditViewModel(retrofit.create(FinancePaymentAuditApi::class.java), retrofit.create(FinanceCostApi::class.java))
        val screen = show { ProfitLossScreen(rememberNavController(), vm) }
        waitUntil { "收入（已审收款）" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("支出 ¥400.50", "材料")))

        // A payment and a refund approved today, on an order of their own: the income moves by their difference.
        val before = vm.summary.value!!.totalIncome
        for ((type, amount) in listOf("full" to 900.0, "refund" to 100.0)) {
            backend.store.table("payments").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("order_id", 99); addProperty("payment_type", type); addProperty("amount", amount)
                addProperty("status", "approved"); addProperty("paid_at", LocalDate.now().toString())
            })
        }
        vm.loadSummary()
        waitUntil { vm.summary.value!!.totalIncome == before + 800.0 }
    }
}
