/*
 * Drives the whole app from MainActivity as the finance user: it signs in, goes to the 查询 tab,
 * opens 报销 and checks the pending ledger. It then settles one record through its sheet and a
 * confirm dialog, and switches to the done filter. The Backend listens on the port of
 * BuildConfig.BASE_URL because the app builds its own client, not backend.retrofit. tearDown
 * clears the stored tokens and UserSession after each case.
 */
package app.report

import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import com.google.gson.JsonObject
import java.net.URI
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend
import stubs.backend.str

/** 报销核销 (finance_reimburse) from the start, as the finance user through the home's 查询 tab: the pending ledger, settling a record, the done filter. */
@RunWith(RobolectricTestRunner::class)
class ReimbursementScreenTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start().apply {
            // Two records have need_reimburse 1 (120.0 + 80.5 = 200.5, shown as ¥200.50 with 待核销
            // 2). The third has 0 and must not be listed.
            for ((item, amount, advance) in listOf(Triple("打胶工具", 120.0, 1), Triple("搬运费", 80.5, 1), Triple("型材", 300.0, 0))) {
                store.table("cost_records").insert(JsonObject().apply {
                    addProperty("tenant_id", 1); addProperty("item_name", item); addProperty("amount", amount)
                    addProperty("need_reimburse", advance); addProperty("reimburser", "王师傅"); addProperty("cost_date", LocalDate.now().toString())
                })
            }
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        // Without clearing these, the next case would start already signed in.
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    @Test
    fun financeSettlesAnAdvanceAndFindsItUnderDone() {
        val (_, nav, screen) = startAndSignIn("finance")
        waitUntil { nav.currentDestination?.route == "finance_home" && "查询" in screen.texts() }
        screen.tap("查询")
        waitUntil { "报销" in screen.texts() }
        screen.tap("报销")
        // Waiting for the route and the total together keeps the assertions from reading the page
        // before its ledger loaded.
        waitUntil { nav.currentDestination?.route == "finance_reimburse" && "¥200.50" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("打胶工具", "搬运费", "待核销 2")))
        assertTrue("型材" !in screen.texts())

        // The row opens its sheet; its button asks, the dialog's 确认 (the first commit's CostDialogContent) settles the record, then the page reloads ledger and summary.
        screen.tap("打胶工具")
        // tapInDialog looks inside the dialog's window, which the activity's screen nodes do not
        // reach.
        tapInDialog("确认核销打款 ¥120.00")
        tapInDialog("确认")
        waitUntil { "已核销 1" in screen.texts() }
        // The row with id 1 must now name the signed-in finance user as the one who reimbursed it.
        assertEquals("陈财务", backend.store.table("cost_records").get(1)!!.str("reimbursed_by_name"))

        screen.tap("已核销 1")
        waitUntil { "打胶工具" in screen.texts() && "搬运费" !in screen.texts() }
        // ¥80.50 is 200.50 − 120.00, the amount still pending after the settlement.
        assertTrue("¥80.50" in screen.texts())
    }
}
