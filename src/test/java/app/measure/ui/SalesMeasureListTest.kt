package app.measure.ui

import androidx.compose.runtime.mutableStateOf
import app.auth2.TokenStore
import app.camera.SuccessResult
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.signedIn
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.MeasureTaskDto
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The sales side's 量房进度 list (app.measure.ui.MeasureViewModel) against the backend stand-in: all, own, one member's tasks, the status chip. */
@RunWith(RobolectricTestRunner::class)
class SalesMeasureListTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() = runBlocking { store.clear() }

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

        val vm = viewModel()
        fun names() = ((vm.uiState.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as MeasureTaskDto).customer_name }
        waitUntil { names() == listOf("销售进行中", "销售客户", "经理客户") }

        val menu = mutableStateOf(true)
        ModeSelectAction(vm, UserRole.OWN, menu)()
        waitUntil { names() == listOf("经理客户") }

        ModeSelectAction(vm, UserRole.MEMBER, menu)()
        waitUntil { vm.members.value.any { it.id == sales.int("id") } }
        SelectUserAction(vm, vm.members.value.first { it.id == sales.int("id") }, menu)()
        waitUntil { names() == listOf("销售进行中", "销售客户") }

        vm.selectedFilter.value = "量房中"
        vm.loadBuildings()
        waitUntil { names() == listOf("销售进行中") }
    }

    private fun viewModel(): MeasureViewModel {
        val retrofit = backend.signedIn(store, "sales_manager")
        return MeasureViewModel(retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java))
    }
}
