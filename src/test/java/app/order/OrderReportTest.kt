package app.order

import java.net.URI
import com.brisatra.app.BuildConfig
import androidx.navigation.compose.rememberNavController
import app.di.AppComponent
import app.location.UserSession
import app.order.ui.OrderDraftViewModel
import app.order.ui.PrefillScreen
import app.customer.CustomerRepository
import app.customer.OrderDraftRepository
import com.brisatra.app.data.repository.CustomerQuery
import kotlinx.coroutines.runBlocking
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.ProductApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The order report page (route "order/create", the first commit's form ReportFormContent), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderReportTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() {
        backend.stop()
        UserSession.clear()
    }

    private fun userId(name: String) = backend.users.first { it.str("username") == name }!!.int("id")!!

    @Test
    fun theSalesUserReportsAnOrderForHisCustomer() {
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("owner_id", userId("sales")); addProperty("name", "林女士"); addProperty("phone", "13900001111")
        })
        val vm = OrderDraftViewModel(
            component.orderApiProvider.get() as OrderApi, component.measureApiProvider.get() as MeasureApi,
            component.productApiProvider.get() as ProductApi, component.followUpRepositoryProvider.get() as CustomerRepository,
            component.orderRepositoryProvider.get() as OrderDraftRepository
        )
        runBlocking { (component.followUpRepositoryProvider.get() as CustomerRepository).getList(CustomerQuery()) }
        val screen = ComposeNodes(composeActivity { PrefillScreen(rememberNavController(), vm) })
        screen.tap("请选择客户")
        // The picker is a dialog, a window of its own.
        waitUntil { runCatching { ComposeNodes.tapInDialog("林女士  13900001111") }.isSuccess }
        waitUntil { "林女士" in screen.texts() }
        screen.type("签单金额", "12800")
        screen.type("系列（如 90 断桥）", "90 断桥")
        screen.tap("提交报单")
        waitUntil { backend.store.table("orders").all().isNotEmpty() }
        val stored = backend.store.table("orders").all().single()
        assertEquals("林女士", stored.str("customer_name"))
        assertEquals(12800.0, stored.get("total_amount").asDouble, 0.0)
        assertEquals("待审核", stored.str("report_status"))
        assertEquals("系列：90 断桥", stored.str("product_details"))
    }
}
