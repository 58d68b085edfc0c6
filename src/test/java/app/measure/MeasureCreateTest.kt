/*
 * Tests the measure creation form in two ways. The first test builds CreateMeasureViewModel from
 * the signed-in sales app's AppComponent and hosts MeasureCreateScreen in a NavHost of its own. It
 * inserts a customer with every address part, hands the task to a surveyor and checks the stored
 * task row. The second starts the whole app as the surveyor, is refused without a customer, then
 * names one and lands on the new task. Both tests sign in, so tearDown closes the compose
 * activities and clears the stored token and session after each one.
 */
package app.measure

import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.customer.CustomerRepository
import app.di.AppComponent
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.closeComposeActivities
import app.ui.startAndSignIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import java.net.URI

/**
 * 新建量房 as the routes measure/create/{customerId} and measure/create draw it (MeasureAppointmentContent with its submit bar
 * OrderFormContent): for a customer, its region filled and the task given to the chosen surveyor; from the start as the
 * surveyor, without one, refused until a customer is named, then a self measure that opens the new task.
 */
@RunWith(RobolectricTestRunner::class)
class MeasureCreateTest {
    companion object {
        /**
         * The port comes from BuildConfig.BASE_URL, so the app's own requests reach this Backend.
         */
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        closeComposeActivities()
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    private lateinit var nav: NavHostController
    /**
     * Both are getters, so each use looks the table or user up on the Backend again.
     */
    private val tasks get() = backend.store.table("measure_tasks")
    private val sales get() = backend.users.first { it.str("username") == "sales" }!!

    @Test
    fun givesTheCustomersTaskToTheChosenSurveyor() {
        val surveyorId = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        // The customer carries province through detail_address. The task's address below joins
        // street, community and detail_address with spaces, giving 长河街道 江南小区 3幢201, and keeps
        // province as a field of its own.
        val customerId = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", sales.int("tenant_id")); addProperty("owner_id", sales.int("id"))
            addProperty("name", "王先生"); addProperty("phone", "13800000001"); addProperty("province", "浙江省"); addProperty("city", "杭州市")
            addProperty("district", "滨江区"); addProperty("street", "长河街道"); addProperty("community", "江南小区"); addProperty("detail_address", "3幢201")
        }).int("id")!!
        val screen = open(customerId)
        waitUntil { "王先生" in screen.texts() }
        assertTrue("创建量尺任务" in screen.texts())
        screen.tap("转交量房师")
        // Only a date is typed, and the stored scheduled_time gets 10:00:00 as its time:
        // 2026-12-20 becomes 2026-12-20T10:00:00.
        screen.type("日期（yyyy-MM-dd）", "2026-12-20")
        screen.tap("提交")
        // A successful submit navigates back to home.
        waitUntil { nav.currentDestination?.route == "home" }

        // single() fails if more or fewer than one task exists for this customer, so a repeated
        // submit would show up here.
        val task = tasks.find { it.int("customer_id") == customerId }.single()
        assertEquals(
            listOf("王先生", "13800000001", "2026-12-20T10:00:00", surveyorId.toString(), "长河街道 江南小区 3幢201", "浙江省", "待量房", "初测"),
            listOf("customer_name", "customer_phone", "scheduled_time", "surveyor_id", "address", "province", "status", "type").map { task.str(it) },
        )
    }

    /**
     * From the start as the surveyor: 新建量房 on the workbench, refused until a customer is named, then a self measure (the
     * first commit's CreateSelfMeasureAction) that opens the new task.
     */
    @Test
    fun theSurveyorIsRefusedAMissingCustomerThenMeasuresANewOneItself() {
        val surveyor = backend.users.first { it.str("username") == "surveyor" }!!
        val (_, appNav, screen) = startAndSignIn("surveyor")
        waitUntil({ screen.texts() }) { "新建量房" in screen.texts() }
        screen.tap("新建量房")
        // Requiring exactly one visible entry means the form alone is on screen, with no other
        // destination still visible.
        waitUntil({ "${appNav.currentDestination?.route} ${screen.texts()}" }) {
            appNav.currentDestination?.route == "measure/create" && appNav.visibleEntries.value.size == 1
        }
        screen.type("日期（yyyy-MM-dd）", "2026-12-21")
        screen.type("量房地址", "江南小区5幢")
        screen.tap("提交")
        // With a date and an address but no customer, the submit is refused with a toast;
        // ShadowToast reads the latest toast text.
        waitUntil({ "toast ${ShadowToast.getTextOfLatestToast()}" }) { ShadowToast.getTextOfLatestToast() == "请选择客户" }

        // A typed name and phone, instead of a picked customer, are enough for the second submit.
        screen.type("客户姓名", "李女士")
        screen.type("联系电话", "13900000009")
        screen.tap("提交")
        waitUntil({ "${appNav.currentDestination?.route} ${screen.texts()}" }) { appNav.currentDestination?.route == "measure/{id}" }

        // The customer typed on the form is created with the surveyor as owner_id, and the task
        // goes to the surveyor as well.
        val task = tasks.find { it.str("address") == "江南小区5幢" }.single()
        val customer = backend.store.table("customers").get(task.int("customer_id")!!)!!
        assertEquals(
            listOf(surveyor.str("id"), "待量房", "2026-12-21T10:00:00", "李女士", "13900000009", surveyor.str("id")),
            listOf(task.str("surveyor_id"), task.str("status"), task.str("scheduled_time"), customer.str("name"), customer.str("phone"), customer.str("owner_id")),
        )
    }

    /** The form on its route, with the view model as the app's graph builds it, the sales account logged in. */
    private fun open(customerId: Int): ComposeNodes {
        // The view model gets the same APIs and repository the app's generated component provides
        // once sales is signed in.
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        val vm = CreateMeasureViewModel(
            component.customerApiProvider.get() as CustomerApi, component.measureApiProvider.get() as MeasureApi,
            component.followUpRepositoryProvider.get() as CustomerRepository, component.userApiProvider.get() as UserApi,
        )
        val screen = ComposeNodes(composeActivity {
            nav = rememberNavController()
            // home is the start destination so that the form has a place to navigate back to, and
            // measure/{id} is declared so that its route exists.
            NavHost(nav, startDestination = "home") {
                composable("home") {}
                composable("measure/create/{customerId}", listOf(navArgument("customerId") { type = NavType.IntType })) {
                    MeasureCreateScreen(nav, it.arguments!!.getInt("customerId"), vm)
                }
                composable("measure/{id}", listOf(navArgument("id") { type = NavType.IntType })) {}
            }
        })
        // Navigating after the content is set puts the form above home on the back stack; idle
        // runs the composition before the screen is returned.
        nav.navigate("measure/create/$customerId")
        idle()
        return screen
    }
}
