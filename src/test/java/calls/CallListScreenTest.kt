package calls

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.LoginRequest
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** The call records page (route "calls") against the backend stand-in: stats, the call-type filter, paging and a tap to the customer. */
@RunWith(RobolectricTestRunner::class)
class CallListScreenTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private fun retrofit(token: String?) = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
        }.build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    @Test
    fun filtersByCallTypeLoadsMoreAndOpensTheCustomer() {
        val token = runBlocking { retrofit(null).create(AuthApi::class.java).login(LoginRequest("sales", "123456")).body()!!.data.accessToken }
        val sales = backend.userId("sales")
        // 22 outgoing calls (more than one page of 20), then one missed call from customer 9.
        for (i in 1..22) backend.store.table("calls").insert(call(sales, "outgoing", "客户$i", i, 90))
        backend.store.table("calls").insert(call(sales, "missed", "李四", 9, 0))
        backend.store.table("calls").insert(call(backend.userId("surveyor"), "incoming", "别人的客户", 1, 60))
        val vm = CallListViewModel(retrofit(token).create(CallApi::class.java))

        lateinit var nav: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "calls") {
                composable("calls") { CallListScreen(nav, vm) }
                composable("customer/{id}") {}
            }
        }
        idle()
        val screen = ComposeNodes(activity)
        waitUntil { vm.uiStateFlow.value.calls.isNotEmpty() }
        assertEquals(listOf(23, 22, 1, 20), vm.uiStateFlow.value.run { listOf(total, stats!!.outgoing, stats!!.missed, calls.size) })
        assertTrue(screen.texts().any { it.startsWith("共 23 通 · 呼出 22 · 呼入 0 · 未接 1") })

        vm.loadMore()
        waitUntil { vm.uiStateFlow.value.calls.size == 23 }
        assertFalse("别人的客户" in vm.uiStateFlow.value.calls.map { it.customer_name })

        screen.tap("未接")
        waitUntil { vm.uiStateFlow.value.run { !isLoading && filter == CallFilter.MISSED } }
        assertEquals(listOf("李四"), vm.uiStateFlow.value.calls.map { it.customer_name })
        waitUntil { "李四" in screen.texts() }
        screen.tap("李四")
        assertEquals("9", nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    private fun call(salesId: Int, type: String, name: String, customerId: Int, seconds: Int) = JsonObject().apply {
        addProperty("sales_id", salesId)
        addProperty("call_type", type)
        addProperty("customer_name", name)
        addProperty("customer_id", customerId)
        addProperty("customer_phone", "1380000%04d".format(customerId))
        addProperty("duration", seconds)
        addProperty("start_time", "2026-12-01 10:00:00")
    }
}
