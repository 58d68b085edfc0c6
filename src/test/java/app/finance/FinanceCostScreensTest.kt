package app.finance

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.FinanceCostApi
import com.brisatra.app.data.remote.api.LoginRequest
import com.brisatra.app.data.remote.api.OrderProfitPagedDto
import com.google.gson.JsonObject
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** The finance cost pages against the backend stand-in: 费用统计 (finance_cost_stats) and 订单利润 (finance_order_profit). */
@RunWith(RobolectricTestRunner::class)
class FinanceCostScreensTest {
    companion object {
        private val backend = Backend().start().apply {
            val today = LocalDate.now().toString()
            for ((name, contract) in listOf("刘先生" to 1000.0, "周女士" to 200.0)) {
                store.table("orders").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("customer_name", name); addProperty("contract_amount", contract); addProperty("created_at", "$today 10:00:00")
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

    private var profitVm: FinanceCostViewModel2? = null

    private fun retrofit(token: String?): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private fun open(username: String, orderProfit: Boolean = false): ComposeNodes {
        val token = runBlocking { retrofit(null).create(AuthApi::class.java).login(LoginRequest(username, "123456")).body()!!.data.accessToken }
        val api = retrofit(token).create(FinanceCostApi::class.java)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            if (orderProfit) OrderProfitScreen(rememberNavController(), FinanceCostViewModel2(api).also { profitVm = it })
            else CostStatsScreen(rememberNavController(), CostStatsViewModel(api))
        }
        idle()
        return ComposeNodes(activity)
    }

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
}
