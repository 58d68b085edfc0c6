/*
 * Drives the customer-create screen inside a real NavHost against an in-process Backend listening
 * on the app's base-URL port. Saving with the name blank must show the missing-name message. A
 * filled form must navigate to customer/{id} and leave a matching customers row. A second create
 * with the same phone, called on the callbacks object, must end in an Error state carrying the
 * server's message. The Backend, the token store and UserSession are created or filled per test
 * and reset in tearDown.
 */
package app.customer2

import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.callanalysis.AddScreen
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CustomerApi
import java.net.URI
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.str

/** 新建客户 (route customer/create: AddScreen.show, the first commit's CustomerCreateScreen) against the backend stand-in: an empty name is refused, a saved customer opens its page, a repeated phone is refused by the server. */
@RunWith(RobolectricTestRunner::class)
class CustomerCreateTest {
    /**
     * Uses the port of BuildConfig.BASE_URL so requests to the app's own base URL reach this
     * server; each test instance starts a fresh one.
     */
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()
    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        // Closes the Compose activities first, then stops the server and clears the stored token
        // and UserSession, so the next test starts signed out with no rows left over.
        closeComposeActivities()
        backend.stop()
        runBlocking { store.clear() }
        UserSession.clear()
    }

    @Test
    fun anEmptyNameIsRefusedThenTheCustomerIsSavedAndOpened() {
        appSignedIn("sales")
        // Both sign-ins use the sales user: appSignedIn for the app's session, and
        // backend.signedIn for the Retrofit client the callbacks object calls through, so
        // owner_name below is that user's display name.
        val retrofit = backend.signedIn(store, "sales")
        val vm = CustomerCreateCallbacks(retrofit.create(CustomerApi::class.java), retrofit.create(BuildingApi::class.java))
        lateinit var nav: NavHostController
        val screen = ComposeNodes(composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "customer/create") {
                composable("customer/create") { AddScreen.show(nav, vm) }
                // Empty destination: the test only needs the route to be reachable and its id
                // argument to be readable.
                composable("customer/{id}") {}
            }
        })
        waitUntil { "新建客户" in screen.laidOutTexts() }

        screen.tap("保存")
        // Saving with the name blank keeps the screen in place and shows the required-name
        // message, with no navigation.
        waitUntil { "请填写客户姓名" in screen.laidOutTexts() }

        screen.type("客户姓名", "吴女士")
        screen.type("手机号", "13800138000")
        screen.type("详细地址", "海景路 8 号")
        screen.tap("保存")
        waitUntil { nav.currentDestination?.route == "customer/{id}" }
        // The id route argument is a string, parsed to Int to look up the row the server just
        // inserted; each !! fails the test if the argument or the row is missing.
        val saved = backend.store.table("customers").get(nav.currentBackStackEntry!!.arguments!!.getString("id")!!.toInt())!!
        // Stage and owner_name are never typed into the form, so these two values must come from
        // the server's defaults for a new customer and from the signed-in user.
        assertEquals(listOf("吴女士", "13800138000", "海景路 8 号", "新客户", "李销售"),
            listOf("name", "phone", "detail_address", "stage", "owner_name").map { saved.str(it) })

        // Reuses the saved phone, with every other text argument empty and both trailing nullable
        // arguments null; the server refuses the repeated phone and uiState must become an Error
        // with its message.
        vm.createCustomer("吴先生", "13800138000", "", "", "", "", "", "", "", "", "", null, null)
        waitUntil { vm.uiState.value is CustomerCreateState.Error }
        assertEquals(CustomerCreateState.Error("该电话已存在客户"), vm.uiState.value)
    }
}
