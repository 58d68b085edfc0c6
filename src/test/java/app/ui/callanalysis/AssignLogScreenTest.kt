package app.ui.callanalysis

import java.net.URI
import com.brisatra.app.BuildConfig
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.customer.CustomerRepository
import app.di.AppComponent
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/** The assignment log (route "assign-logs") against the backend stand-in: a hand-over made through the app shows, and a tap opens the customer. */
@RunWith(RobolectricTestRunner::class)
class AssignLogScreenTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() = backend.stop()

    @Test
    fun showsTheHandOverAndOpensTheCustomer() {
        val app = appSignedIn("sales_manager")
        val customer = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("name", "周先生")
            addProperty("tenant_id", 1)
            addProperty("owner_id", backend.userId("sales"))
            addProperty("owner_name", "李销售")
        }).get("id").asInt
        val repository = (app.generatedComponent() as AppComponent).followUpRepositoryProvider.get() as CustomerRepository
        runBlocking { repository.assignCustomer(customer, backend.userId("sales_manager"), "离职交接").getOrThrow() }

        lateinit var nav: NavHostController
        val activity = composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "assign-logs") {
                composable("assign-logs") { UiHelpers.showEvlaToScreen(nav, null, currentComposer, 0) }
                composable("customer/{id}") {}
            }
        }
        val screen = ComposeNodes(activity)
        waitUntil { "周先生" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("李销售", "王经理", "操作人：王经理", "备注：离职交接")))

        screen.tap("周先生")
        assertEquals("$customer", nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }
}
