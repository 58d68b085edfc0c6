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
import com.google.gson.JsonObject
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** 费用统计 (route finance_cost_stats) against the backend stand-in: the month's costs, regrouped by store; refused without view_cost. */
@RunWith(RobolectricTestRunner::class)
class CostStatsScreenTest {
    companion object {
        private val backend = Backend().start().apply {
            val today = LocalDate.now().toString()
            for ((shop, amount) in listOf("一店" to 100.0, "二店" to 250.5, "一店" to 50.0)) {
                store.table("cost_records").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("amount", amount); addProperty("cost_date", today)
                    addProperty("top_category", "材料"); addProperty("sub_category", "型材"); addProperty("store", shop)
                })
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun retrofit(token: String?): Retrofit = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private fun open(username: String): ComposeNodes {
        val token = runBlocking { retrofit(null).create(AuthApi::class.java).login(LoginRequest(username, "123456")).body()!!.data.accessToken }
        val vm = CostStatsViewModel(retrofit(token).create(FinanceCostApi::class.java))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { CostStatsScreen(rememberNavController(), vm) }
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
}
