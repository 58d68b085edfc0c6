package app.ai.analysis

import app.auth2.TokenStore
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.AiAnalysisApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/** The AI hub's ViewModel against the backend stand-in: the filters on start, then the calls list by sales person, last 7 days and analysed state. */
@RunWith(RobolectricTestRunner::class)
class AiAnalysisViewModelTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun loadsFiltersThenFiltersTheCalls() {
        val sales = backend.userId("sales")
        // Inserts a call row and returns the id the store assigns, so an analysis can point at it.
        fun call(salesId: Int, name: String, daysAgo: Int) = backend.store.table("calls").insert(JsonObject().apply {
            addProperty("sales_id", salesId)
            addProperty("customer_name", name)
            addProperty("call_type", "outgoing")
            addProperty("start_time", AiAnalysisViewModel.daysAgo(daysAgo) + " 10:00:00")
        }).get("id").asInt
        val analysed = call(sales, "周先生", 1)
        call(sales, "吴女士", 2)
        // Thirty days old, so it falls outside the list's window and never appears.
        call(sales, "上月客户", 30)
        // Belongs to the manager, so it drops out once the sales filter is set.
        call(backend.userId("sales_manager"), "经理的客户", 1)
        backend.store.table("ai_call_analyses").insert(JsonObject().apply {
            addProperty("call_log_id", analysed)
            addProperty("status", "done")
        })
        val vm = AiAnalysisViewModel(
            backend.retrofit(backend.token("sales_manager")).create(AiAnalysisApi::class.java),
            TokenStore(RuntimeEnvironment.getApplication())
        )

        // Options and calls load asynchronously, so the test waits for both before asserting.
        waitUntil { vm.state.value.salesOptions.isNotEmpty() && !vm.state.value.callsLoading && vm.state.value.calls.isNotEmpty() }
        assertEquals(listOf("王经理", "李销售"), vm.state.value.salesOptions.map { it.real_name })

        vm.setSales(sales)
        idle()
        waitUntil { !vm.state.value.callsLoading && vm.state.value.calls.isNotEmpty() }
        // The call from two days ago is expected before yesterday's.
        assertEquals(listOf("吴女士", "周先生"), vm.state.value.calls.map { it.customer_name })
        // Only the call with a seeded analysis row has a status; the other reads as null.
        assertEquals(listOf(null, "done"), vm.state.value.calls.map { it.analysis_status })

        // "no" keeps only calls without an analysis, which leaves one row.
        vm.setStatus("no")
        waitUntil { !vm.state.value.callsLoading && vm.state.value.calls.size == 1 }
        assertEquals("吴女士", vm.state.value.calls.single().customer_name)
    }
}
