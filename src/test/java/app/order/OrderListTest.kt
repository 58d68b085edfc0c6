package app.order

import java.net.URI
import com.brisatra.app.BuildConfig
import androidx.navigation.compose.rememberNavController
import app.di.AppComponent
import app.kpi.KpiActions
import app.location.UserSession
import app.order.compose.OrderListViewModel
import app.camera.NoneResult
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str
import java.time.LocalDate

/** The order list the workbench opens (one member's orders of the month), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderListTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() {
        backend.stop()
        UserSession.clear()
    }

    private fun userId(name: String) = backend.users.first { it.str("username") == name }!!.int("id")!!

    private fun order(salesId: Int, customer: String, createdAt: String) = backend.store.table("orders").insert(JsonObject().apply {
        addProperty("tenant_id", 1); addProperty("sales_id", salesId); addProperty("customer_name", customer)
        addProperty("total_amount", 12800.0); addProperty("report_status", "待审核"); addProperty("created_at", createdAt)
    })

    @Test
    fun theWorkbenchLinkListsTheMembersOrdersOfTheMonth() {
        val component = appSignedIn("sales_manager").generatedComponent() as AppComponent
        UserSession.permissions = setOf(UserSession.memberPermission)
        order(userId("sales"), "林女士", now())
        order(userId("sales_manager"), "王先生", now())
        order(userId("sales"), "去年的客户", "2020-01-05 10:00:00")
        val vm = OrderListViewModel(component.orderApiProvider.get() as OrderApi, component.userApiProvider.get() as UserApi)
        // The view model's own first load (no filter) is answered before the page applies the route's filter.
        waitUntil { vm.orderList.value !is NoneResult }
        val month = LocalDate.now().withDayOfMonth(1)
        val screen = ComposeNodes(composeActivity {
            KpiActions.show(rememberNavController(), "$month 00:00:00", "${month.plusMonths(1)} 00:00:00", "member", userId("sales"), vm)
        })
        waitUntil { "林女士" in screen.laidOutTexts() && "共 1 单" in screen.texts() }
        assertFalse(screen.texts().any { "王先生" in it || "去年的客户" in it })
    }
}
