/*
 * Drives the customer edit-history screen against one Backend shared by both tests and stopped
 * once after the class. One test creates a customer through CustomerApi, signs in through the UI,
 * picks a stage on the customer page and reads the resulting record on the history tab. The other
 * seeds audit-log rows straight into the store and shows the screen by id. After each test, the
 * Compose activities, stored token and user session are cleared so the next sign-in starts fresh.
 */
package app.ui.callanalysis

import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.retrofit
import app.ui.token
import androidx.navigation.compose.rememberNavController
import com.brisatra.app.data.remote.api.CustomerApi
import com.google.gson.JsonObject
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.gson
import stubs.backend.str
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.closeComposeActivities
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import java.net.URI

/**
 * The customer's edit records (route "history-edit-records/{id}") against the backend stand-in, newest first with each changed field;
 * from the start, a stage picked on the customer's page is such an edit.
 */
@RunWith(RobolectricTestRunner::class)
class EditHistoryScreenTest {
    companion object {
        /**
         * Built once on the port of BuildConfig.BASE_URL and kept across tests, so each test reads
         * back only the customer id it made itself.
         */
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        closeComposeActivities()
        // Runs under runBlocking so the token is gone before the next test signs in.
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    @Test
    fun aStagePickedOnTheCustomersPageShowsInItsHistory() {
        val api = backend.retrofit(backend.token("sales")).create(CustomerApi::class.java)
        // The id the server hands back is the one used for navigation and for store lookups below.
        val customer = runBlocking { api.create(mapOf("name" to "孙女士", "phone" to "13900000071", "stage" to "新客户")).body()!!.data.id }
        val (_, nav, screen) = startAndSignIn("sales")
        waitUntil({ "signed in" }) { nav.currentDestination?.route != "login" }
        nav.navigate("customer/$customer")
        // 客户阶段 (in the row of actions below the card) offers the tenant's stages; the one picked is saved (PUT customers/{id}), which the server records.
        waitUntil({ "客户阶段 in ${screen.texts()}" }) {
            ("客户阶段" in screen.laidOutTexts() && runCatching { screen.tap("客户阶段") }.isSuccess).also { tapped ->
                if (!tapped) runCatching { screen.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f) }
            }
        }
        // The stage options show in a dialog, read through dialogTexts; runCatching counts a
        // dialog not yet shown as false.
        waitUntil({ "the stage sheet" }) { runCatching { "已报价" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        ComposeNodes.tapInDialog("已报价")
        // Waits on the stored row, so the history tab opens only once the save has reached the
        // server.
        waitUntil({ "the stage saved" }) { backend.store.table("customers").get(customer)!!.str("stage") == "已报价" }
        screen.tap("历史")
        // An edit line is label, old value, arrow and new value: stage 新客户 changed to 已报价 reads
        // 跟进阶段：新客户 → 已报价.
        waitUntil({ "the edit in ${screen.texts()}" }) { "跟进阶段：新客户 → 已报价" in screen.laidOutTexts() }
        assertTrue(screen.texts().containsAll(listOf("编辑客户信息", "操作人：李销售")))
    }

    @Test
    fun listsTheCustomersEditsNewestFirst() {
        val customer = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("name", "周先生")
            addProperty("tenant_id", 1)
        }).get("id").asInt
        // Each call adds one audit row holding a single text item; old may be null.
        fun edit(action: String, label: String, old: String?, new: String) = backend.store.table("customer_audit_logs").insert(
            gson.toJsonTree(mapOf("customer_id" to customer, "action" to action, "operator_name" to "李销售", "operator_avatar" to "",
                "items" to listOf(mapOf("label" to label, "type" to "text", "old_value" to old, "new_value" to new)))).asJsonObject)
        // Inserted first, so it is the older edit and must be listed below 修改等级.
        edit("修改电话", "电话", null, "13800000001")
        edit("修改等级", "客户等级", "B", "A")
        val api = backend.retrofit(backend.token("sales")).create(CustomerApi::class.java)

        // Shown directly by id, with no sign-in or navigation, using an API that carries a sales
        // token.
        val activity = composeActivity { EditScreen.showById(rememberNavController(), customer, api) }
        val screen = ComposeNodes(activity)
        waitUntil { "修改等级" in screen.texts() }
        val texts = screen.texts()
        assertEquals(listOf("修改等级", "修改电话"), texts.filter { it.startsWith("修改") })
        // The bar's title is the first commit's (CustomerPaymentContent 22).
        assertTrue("历史编辑记录" in texts)
        // A null old value shows as a dash: null then 13800000001 reads 电话：- → 13800000001.
        assertEquals(listOf("客户等级：B → A", "电话：- → 13800000001"), texts.filter { "→" in it })
    }
}
