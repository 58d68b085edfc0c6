/*
 * Checks the sales list of measure tasks in two ways. The first goes through the whole app: it
 * signs in as sales and follows the dashboard entry down to a task route. The second drives
 * MeasureViewModel alone, switching its scope, then its member, then its status filter. Each case
 * starts its own Backend on the port of BuildConfig.BASE_URL. The teardown stops it and clears the
 * token store and UserSession, so no rows or sign-in carry over to the next case.
 */
package app.measure.ui

import androidx.compose.runtime.mutableStateOf
import app.auth2.TokenStore
import app.camera.SuccessResult
import app.location.UserSession
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.signedIn
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/**
 * The sales side's 量房进度 list (measure-sales) against the backend stand-in: from the start, the dashboard's entry and a task
 * opened from the list; its view model (app.measure.ui.MeasureViewModel): all, own, one member's tasks, the status chip.
 */
@RunWith(RobolectricTestRunner::class)
class SalesMeasureListTest {
    // One stand-in a case, on the app's port: each case counts the tasks it holds.
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    /**
     * Kept as a field so the teardown can clear the same store the sign-in filled.
     */
    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        // clear is a suspending call, so it runs inside runBlocking.
        runBlocking { store.clear() }
        UserSession.clear()
        backend.stop()
    }

    @Test
    fun theSalesUserOpensATaskFromTheDashboardsEntry() {
        // A task created by the sales user in tenant 1; its customer name is the entry tapped in
        // the list.
        val id = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1)
            addProperty("customer_name", "赵先生")
            addProperty("type", "初测")
            addProperty("status", "待量房")
            addProperty("created_by", backend.users.first { it.str("username") == "sales" }!!.int("id"))
        }).int("id")!!
        val (_, nav, screen) = startAndSignIn("sales")
        waitUntil({ screen.texts() }) { nav.currentDestination?.route == "dashboard" && "量房进度" in screen.texts() }
        screen.tap("量房进度")
        waitUntil({ screen.texts() }) { nav.currentDestination?.route == "measure-sales" && "赵先生" in screen.texts() }
        screen.tap("赵先生")
        waitUntil({ nav.currentDestination?.route.toString() }) { nav.currentDestination?.route == "measure/{id}" }
        // The id route argument is read as an Int and must be the inserted task's id.
        assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getInt("id"))
    }

    @Test
    fun scopesMemberAndStatus() {
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!
        val sales = backend.users.first { it.str("username") == "sales" }!!
        fun task(name: String, createdBy: Int, status: String) =
            backend.store.table("measure_tasks").insert(JsonObject().apply {
                addProperty("tenant_id", 1)
                addProperty("customer_name", name)
                addProperty("status", status)
                addProperty("created_by", createdBy)
            })
        task("经理客户", manager, "待量房")
        task("销售客户", sales.int("id")!!, "待量房")
        task("销售进行中", sales.int("id")!!, "进行中")

        // Signed in as sales_manager and with no mode chosen, the list holds all three tasks, in
        // reverse order of insertion.
        val vm = viewModel()
        fun names() = ((vm.uiState.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as MeasureTaskDto).customer_name }
        waitUntil { names() == listOf("销售进行中", "销售客户", "经理客户") }

        val menu = mutableStateOf(true)
        // OWN keeps only the task the manager created.
        ModeSelectAction(vm, UserRole.OWN, menu)()
        waitUntil { names() == listOf("经理客户") }

        // MEMBER loads the member list. The sales user is picked from it once it appears, leaving
        // that user's two tasks.
        ModeSelectAction(vm, UserRole.MEMBER, menu)()
        waitUntil { vm.members.value.any { it.id == sales.int("id") } }
        SelectUserAction(vm, vm.members.value.first { it.id == sales.int("id") }, menu)()
        waitUntil { names() == listOf("销售进行中", "销售客户") }

        // The chip value 量房中 keeps only the 进行中 task. The filter is set first, then loadBuildings
        // reloads the list with it.
        vm.selectedFilter.value = "量房中"
        vm.loadBuildings()
        waitUntil { names() == listOf("销售进行中") }
    }

    private fun viewModel(): MeasureViewModel {
        val retrofit = backend.signedIn(store, "sales_manager")
        return MeasureViewModel(retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java))
    }
}
