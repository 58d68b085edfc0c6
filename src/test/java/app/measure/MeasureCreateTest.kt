package app.measure

import java.net.URI
import com.brisatra.app.BuildConfig
import app.camera.SuccessResult
import app.customer.CustomerRepository
import app.di.AppComponent
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** 新建量尺 for a customer (route measure/create/{customerId}): the customer and the surveyors load, the save creates the task. */
@RunWith(RobolectricTestRunner::class)
class MeasureCreateTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun createsATaskForTheLoadedCustomer() {
        val sales = backend.users.first { it.str("username") == "sales" }!!
        val surveyorId = backend.users.first { it.str("username") == "surveyor" }!!.int("id")!!
        val customerId = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", sales.int("tenant_id")); addProperty("owner_id", sales.int("id"))
            addProperty("name", "王先生"); addProperty("phone", "13800000001"); addProperty("address", "滨江路1号"); addProperty("follow_count", 0)
        }).int("id")!!
        // The view model from the app's own graph, as ProviderFactory builds it, the sales account logged in.
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        val vm = CreateMeasureViewModel(
            component.customerApiProvider.get() as CustomerApi, component.measureApiProvider.get() as MeasureApi,
            component.followUpRepositoryProvider.get() as CustomerRepository, component.userApiProvider.get() as UserApi,
        )

        vm.load(customerId)
        waitUntil { vm.customerState.value is SuccessResult<*> && vm.measurerOptions.value.isNotEmpty() }
        vm.save(false, customerId, "2026-12-20", "10:00", null, "", "", "", "", "", "", "", "", surveyorId.toString(), "带样品")
        waitUntil { vm.saveResult.value != null }

        val task = backend.store.table("measure_tasks").get(vm.saveResult.value!!.getOrThrow())!!
        assertEquals(
            listOf(customerId.toString(), "王先生", "13800000001", "2026-12-20 10:00:00", surveyorId.toString(), "滨江路1号", "待量房", "初测"),
            listOf("customer_id", "customer_name", "customer_phone", "scheduled_time", "surveyor_id", "address", "status", "type").map { task.str(it) },
        )
    }
}
