package app.ui.callanalysis

import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import androidx.navigation.compose.rememberNavController
import com.brisatra.app.data.remote.api.CustomerApi
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.gson

/** The customer's edit records (route "history-edit-records/{id}") against the backend stand-in, newest first with each changed field. */
@RunWith(RobolectricTestRunner::class)
class EditHistoryScreenTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @Test
    fun listsTheCustomersEditsNewestFirst() {
        val customer = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("name", "周先生")
            addProperty("tenant_id", 1)
        }).get("id").asInt
        fun edit(action: String, label: String, old: String?, new: String) = backend.store.table("customer_audit_logs").insert(
            gson.toJsonTree(mapOf("customer_id" to customer, "action" to action, "operator_name" to "李销售", "operator_avatar" to "",
                "items" to listOf(mapOf("label" to label, "type" to "text", "old_value" to old, "new_value" to new)))).asJsonObject)
        edit("修改电话", "电话", null, "13800000001")
        edit("修改等级", "客户等级", "B", "A")
        val api = backend.retrofit(backend.token("sales")).create(CustomerApi::class.java)

        val activity = composeActivity { EditScreen.showById(rememberNavController(), customer, api) }
        val screen = ComposeNodes(activity)
        waitUntil { "修改等级" in screen.texts() }
        val texts = screen.texts()
        assertEquals(listOf("修改等级", "修改电话"), texts.filter { it.startsWith("修改") })
        // The bar's title is the first commit's (CustomerPaymentContent 22).
        assertTrue("历史编辑记录" in texts)
        assertEquals(listOf("客户等级：B → A", "电话：- → 13800000001"), texts.filter { "→" in it })
    }
}
