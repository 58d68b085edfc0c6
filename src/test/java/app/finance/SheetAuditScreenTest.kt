package app.finance

import androidx.navigation.compose.rememberNavController
import app.shared.FinanceSelection
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.FinanceSheetAuditApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.str

/** 下单审核 (finance_sheet/{id}) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SheetAuditScreenTest {
    private val backend = Backend().start()

    @After
    fun stop() {
        backend.stop()
        FinanceSelection.selectedSheetAudit = null
    }

    @Test
    fun theSheetFromTheListShowsAndItsApprovalReachesTheBackend() {
        val order = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_no", "DD20261216001"); addProperty("contract_amount", 3000.0); addProperty("paid_amount", 1000.0)
        })
        val task = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("order_id", order.get("id").asInt); addProperty("customer_name", "王先生")
            addProperty("series", "断桥铝 70"); addProperty("finance_audit_status", "pending")
        })
        val api = backend.retrofit(backend.token("finance")).create(FinanceSheetAuditApi::class.java)
        // As the approval list does on a tap: the sheet goes into the shared selection, the route carries its task id.
        FinanceSelection.selectedSheetAudit = runBlocking { api.getSheetAudits(mapOf("tab" to "pending")) }.body()!!.data.data.single()
        val screen = ComposeNodes(composeActivity { SheetAuditScreen(rememberNavController(), task.get("id").asInt, AuditViewModel(api)) })
        assertTrue(screen.texts().containsAll(listOf("DD20261216001", "¥3,000.00", "待收 ¥2,000.00", "断桥铝 70")))

        screen.tap("通过")
        tapInDialog("确认通过")
        val taskId = task.get("id").asInt
        waitUntil { backend.store.table("measure_tasks").get(taskId)!!.str("finance_audit_status") == "approved" }
        assertEquals("陈财务", backend.store.table("measure_tasks").get(taskId)!!.str("finance_auditor"))
    }
}
