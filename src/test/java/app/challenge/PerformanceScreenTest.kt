package app.challenge

import com.brisatra.app.BuildConfig
import java.net.URI
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.di.AppComponent
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import com.brisatra.app.data.remote.api.PerformanceApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str

/** The performance page (route "performance") against the backend stand-in: the month's figures and answering a PK challenge. */
@RunWith(RobolectricTestRunner::class)
class PerformanceScreenTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() {
        backend.stop()
        UserSession.clear()
    }

    @Test
    fun theSalesUserSeesHisMonthAndAcceptsAChallenge() {
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!
        backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("sales_id", sales); addProperty("contract_amount", 30000.0); addProperty("created_at", now())
        })
        val pk = backend.store.table("pk_challenges").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("challenger_id", manager); addProperty("target_id", sales); addProperty("challenger_name", "王经理")
            addProperty("target_name", "李销售"); addProperty("metric", "amount"); addProperty("period", now().take(7)); addProperty("status", "pending")
        }).int("id")!!
        val vm = PerformanceViewModel(component.performanceApiProvider.get() as PerformanceApi, component.userApiProvider.get() as UserApi,
            component.userPrefsProvider.get() as TokenStore)
        val screen = ComposeNodes(composeActivity { DashboardScreen(rememberNavController(), vm) })
        waitUntil { "第 1 名" in screen.texts() && "王经理向你发起挑战" in screen.texts() }
        assertEquals(true, "1 单" in screen.texts())

        screen.tap("接受")
        waitUntil { backend.store.table("pk_challenges").get(pk)!!.str("status") == "accepted" }
    }
}
