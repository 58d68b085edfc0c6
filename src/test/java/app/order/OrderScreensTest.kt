/*
 * Robolectric tests of the sales user's order screens: the tracking list, an order's page and the
 * dialogs its action bar opens, each checked against the rows it leaves in a local Backend. A
 * single Backend is shared by the class and stopped once at the end, so rows pile up across tests;
 * each test inserts its own rows and reads them back by id. A test signs in with startAndSignIn,
 * stores the activity for shows(), navigates by route and polls with waitUntil. Dialogs are driven
 * with tapInDialog and typeInDialog, and picker results are fed in through Robolectric's activity
 * shadow. After each test the saved token and the session are cleared.
 */
package app.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import app.auth2.TokenStore
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.dialogDescriptions
import app.ui.ComposeNodes.Companion.dialogTexts
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.retrofit
import app.ui.startAndSignIn
import app.ui.token
import app.location.UserSession
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.OrderApi
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URI
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/** The order pages against the backend stand-in: the sales user's tracking list, an order's page, its cancelling, its contract signing, change and resubmission, its customer feedback and links. */
@RunWith(RobolectricTestRunner::class)
class OrderScreensTest {
    companion object {
        /**
         * The Backend is started once for the class, so the tracking lists in later tests also
         * hold orders from earlier tests; the assertions look only for each test's own texts.
         */
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        // Clears the token so that the next test's startAndSignIn begins without a saved sign-in.
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    /**
     * Each test sets this from the activity returned by sign-in before calling shows(); reading it
     * earlier throws, since the property is lateinit.
     */
    private lateinit var activity: ComponentActivity

    /** Compose lays out a changed lazy list when the view draws, which Robolectric doesn't: lay it out before each look. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun ComposeNodes.shows(text: String): Boolean {
        // This expects android.R.id.content to hold the ComposeView, with the view root as that
        // view's first child; with any other hierarchy the casts throw.
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        (content.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
        // The texts are read only after the forced measure and layout, so rows added by a
        // recomposition are counted.
        return text in texts()
    }

    /** Signs the sales user in from the start and goes to order [id]'s page. */
    private fun openOrder(id: Int) = startAndSignIn("sales").also { (main, route, screen) ->
        activity = main
        // 我的 appears once the signed-in main screen is up; the first lambda reports the texts if
        // it never does.
        waitUntil({ screen.texts() }) { "我的" in screen.texts() }
        // The test goes straight to the order's timeline route and skips the list.
        route.navigate("order/$id/timeline")
    }

    @Test
    fun theSalesUserFindsHisOrderOpensItAndCancelsItFromTheActionBar() {
        val salesId = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val orders = backend.store.table("orders")
        val id = orders.insert(JsonObject().apply {
            addProperty("sales_id", salesId); addProperty("customer_name", "林女士"); addProperty("customer_phone", "13900000042")
            addProperty("order_status", "待安装"); addProperty("total_amount", 12800.0)
            add("timeline", JsonArray().apply {
                add(JsonObject().apply { addProperty("node_name", "签约"); addProperty("node_order", 1); addProperty("status", "done") })
            })
        }).int("id")!!
        // Another salesperson's order, whose sales_id is offset by 100, must stay out of the sales
        // user's tracking list.
        orders.insert(JsonObject().apply { addProperty("sales_id", salesId + 100); addProperty("customer_name", "别人的客户") })
        // The ticket is linked to the order by order_id, so it is listed on that order's page.
        backend.store.table("after_sale_tickets").insert(JsonObject().apply {
            addProperty("ticket_no", "SH-042"); addProperty("order_id", id); addProperty("type", "维修"); addProperty("status", "处理中")
            addProperty("description", "推拉门漏风")
        })

        val (main, route, screen) = startAndSignIn("sales")
        activity = main
        // The wait lasts until navigation has left login, whichever start page it lands on.
        waitUntil({ screen.texts() }) { route.currentDestination?.route.let { it != null && it != "login" } }
        route.navigate("order/tracking")
        waitUntil({ screen.texts() }) { screen.shows("林女士") }
        assertTrue("别人的客户" !in screen.texts())

        screen.tap("林女士")
        // A timeline node is shown as its node_name and status joined by ：, so 签约：done means the
        // seeded node has loaded.
        waitUntil({ screen.texts() }) { screen.shows("签约：done") }
        assertTrue(screen.shows("订单 #$id") && screen.shows("订单金额：12800.0"))
        // The order's after-sale ticket in the first commit's ticket list (AfterSaleTicketsCard).
        assertTrue(screen.shows("SH-042 · 维修") && screen.shows("推拉门漏风"))
        // The current destination is the route pattern, not the filled-in path that was tapped.
        assertEquals("order/{id}/timeline", route.currentDestination?.route)
        // The first commit's action bar: 联系客户 and 取消订单 for an order in progress; no draft, rejection or deposit here.
        assertTrue(screen.shows("联系客户") && "提交审核" !in screen.texts() && "补签合同" !in screen.texts())
        screen.tap("联系客户")
        // Robolectric records started activities instead of running them, so the dial intent is
        // read back from the shadow.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI is tel: followed by the order's customer_phone.
        assertEquals("tel:13900000042", dial.data.toString())

        screen.tap("取消订单")
        waitUntil({ dialogTexts() }) { "确认取消" in dialogTexts() && "再想想" in dialogTexts() }
        // The reason typed here is stored as cancel_reason.
        typeInDialog("客户退订")
        tapInDialog("确认取消")
        waitUntil({ screen.texts() }) { screen.shows("订单已取消") }
        assertEquals("已取消", orders.get(id)!!.str("order_status"))
        assertEquals("客户退订", orders.get(id)!!.str("cancel_reason"))
        // A cancelled order offers no cancelling.
        waitUntil({ screen.texts() }) { "取消订单" !in screen.laidOutTexts() }
        main.finish()
    }

    @Test
    fun theSalesUserSubmitsADraftReportForReviewFromTheActionBar() {
        val salesId = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val orders = backend.store.table("orders")
        val id = orders.insert(JsonObject().apply {
            // A 草稿 report status is what makes the page offer 提交审核.
            addProperty("sales_id", salesId); addProperty("customer_name", "贺先生"); addProperty("order_status", "进行中"); addProperty("report_status", "草稿")
        }).int("id")!!
        val (main, route, screen) = startAndSignIn("sales")
        activity = main
        // Waits for the dashboard route and its 工作台 text, so sign-in has finished before
        // navigating.
        waitUntil({ route.currentDestination?.route to screen.texts() }) { route.currentDestination?.route == "dashboard" && "工作台" in screen.texts() }
        route.navigate("order/$id/timeline")
        waitUntil({ route.currentDestination?.route to screen.texts() }) { screen.shows("提交审核") }
        screen.tap("提交审核")
        // After submitting, the page shows the confirmation and drops the 提交审核 action.
        waitUntil({ screen.texts() }) { screen.shows("已提交审核，等待财务审核") && "提交审核" !in screen.texts() }
        assertEquals("待审核", orders.get(id)!!.str("report_status"))
        // It waits in finance's 订单 list.
        assertEquals("pending", orders.get(id)!!.str("finance_review_status"))
        main.finish()
    }

    @Test
    fun aDepositOrderIsListedUnderItsStageAndItsPageShowsTheOrdersProgress() {
        val customer = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("name", "严先生"); addProperty("community", "翠湖花园")
        }).int("id")!!
        // Made as the app makes them (OrderApi.create): a deposit-only order and a signed one.
        val api = backend.retrofit(backend.token("sales")).create(OrderApi::class.java)
        // Both orders are made through the app's own API, so the Backend fills in their fields as
        // it does for real reports. This one holds only a 2000 deposit, and the next one has a
        // 9000 total.
        runBlocking { api.create(mapOf("customer_id" to "$customer", "total_amount" to "0", "sign_status" to "deposit_only", "deposit_amount" to "2000.0")) }
        runBlocking { api.create(mapOf("customer_id" to "$customer", "total_amount" to "9000.0")) }
        val (main, route, screen) = startAndSignIn("sales")
        activity = main
        waitUntil({ screen.texts() }) { route.currentDestination?.route.let { it != null && it != "login" } }
        route.navigate("order/tracking")
        // With no stage chip chosen, the signed 9000 order's hint is listed.
        waitUntil({ screen.texts() }) { screen.shows("已报单，等待财务审核合同") }
        // The stage chip 待签约 keeps the deposit order, its card with the customer's community.
        screen.tap("待签约")
        // After 待签约 is tapped, only the deposit order's hint remains and the signed one's is gone.
        waitUntil({ screen.texts() }) { screen.shows("仅收定金，待补签合同后进入审核") && !screen.shows("已报单，等待财务审核合同") }
        // A card's title is the customer's name and community joined by ·.
        screen.tap("严先生 · 翠湖花园")
        waitUntil({ screen.texts() }) { screen.shows("订单进度") }
        assertTrue(screen.shows("待签约：in_progress"))
        main.finish()
    }

    @Test
    fun theSalesUserConfirmsTheSurveyorsOrderSheetOnTheOrderPage() {
        val sales = backend.users.first { it.str("username") == "sales" }!!
        val customer = backend.store.table("customers").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "曹女士") }).int("id")!!
        val tasks = backend.store.table("measure_tasks")
        val task = tasks.insert(JsonObject().apply {
            // The task belongs to the sales user's tenant and is created by them, so the order can
            // be tied to it.
            addProperty("tenant_id", sales.int("tenant_id")); addProperty("created_by", sales.int("id")); addProperty("customer_id", customer)
        }).int("id")!!
        // The order made from the task's sheet (order/create sends its measure_task_id): the sheet waits for the confirmation.
        val id = runBlocking {
            backend.retrofit(backend.token("sales")).create(OrderApi::class.java)
                .create(mapOf("customer_id" to "$customer", "total_amount" to "8000.0", "measure_task_id" to "$task")).body()!!.data!!.id
        }
        // The first commit's confirm (ConfirmOrderAction) hands the sheet on to the finance audit.
        val (main, _, screen) = openOrder(id)
        waitUntil({ screen.texts() }) { screen.shows("量房师下单单待确认") }
        screen.tap("确认")
        waitUntil({ screen.texts() }) { screen.shows("已确认，下单单已提交财务审核") && "量房师下单单待确认" !in screen.texts() }
        // Confirming on the order page sets the linked task's finance_audit_status, not a field on
        // the order.
        assertEquals("pending", tasks.get(task)!!.str("finance_audit_status"))
        main.finish()
    }

    @Test
    fun theSalesUserSubmitsAContractChangeOfASignedOrderFromTheActionBar() {
        val salesId = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val id = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("sales_id", salesId); addProperty("customer_name", "骆先生"); addProperty("order_status", "进行中")
            // The signed contract amount is 12800 and the final payment is 5000, which the change
            // dialog starts from.
            addProperty("sign_status", "signed"); addProperty("contract_amount", 12800.0); addProperty("final_payment_amount", 5000.0)
        }).int("id")!!
        val (main, _, screen) = openOrder(id)
        waitUntil({ screen.texts() }) { screen.shows("合同变更") }
        screen.tap("合同变更")
        waitUntil({ dialogTexts() }) { "提交变更" in dialogTexts() && "当前签约金额 ¥12,800。变更需上传新合同照片，财务审核通过后金额才生效。" in dialogTexts() }
        typeInDialog("变更原因（可选）", "增加2个开启扇")
        typeInDialog("新总价", "15000")
        // The difference 15000 − 12800 = 2200 is shown as 增项 +¥2,200.
        waitUntil({ dialogTexts() }) { "增项 +¥2,200" in dialogTexts() }
        // 加到尾款 adds the difference to the final payment: 5000 + 2200 = 7200, stored with
        // delta_handling to_final.
        tapInDialog("加到尾款")

        // No photo yet: the first commit's check keeps the dialog open with its message.
        tapInDialog("提交变更")
        waitUntil({ dialogTexts() }) { "请上传变更后的新合同照片" in dialogTexts() }

        // The + tile starts a picker for a result, which Robolectric leaves pending until the test
        // answers it.
        tapInDialog("+")
        // A 64-byte temp file with bytes 0 to 63 is enough for the picked image.
        val picked = File.createTempFile("contract", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the pending picker intent with RESULT_OK and the temp file's URI, as a gallery
        // would.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The thumbnail is found by its content description, 新合同照片1.
        waitUntil({ dialogDescriptions() }) { "新合同照片1" in dialogDescriptions() }
        tapInDialog("提交变更")
        waitUntil({ screen.texts() }) { screen.shows("合同变更已提交，等待财务审核") }
        // The change is saved as its own order_changes row with status pending, and the order's
        // amounts are left as they were.
        val change = backend.store.table("order_changes").first { it.int("order_id") == id }!!
        assertEquals("增加2个开启扇", change.str("reason"))
        assertEquals(15000.0, change.get("new_contract_amount").asDouble, 0.0)
        assertEquals("to_final", change.str("delta_handling"))
        assertEquals(7200.0, change.get("new_final_payment_amount").asDouble, 0.0)
        assertEquals(1, change.getAsJsonArray("contract_photos").size())
        assertEquals("pending", change.str("status"))
        main.finish()
    }

    @Test
    fun theSalesUserSignsTheContractOfADepositOrderFromTheActionBar() {
        val salesId = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val orders = backend.store.table("orders")
        val id = orders.insert(JsonObject().apply {
            addProperty("tenant_id", backend.users.get(salesId)!!.int("tenant_id")); addProperty("sales_id", salesId)
            addProperty("customer_name", "严女士"); addProperty("order_status", "进行中"); addProperty("sign_status", "deposit_only")
            addProperty("deposit_amount", 2000.0)
        }).int("id")!!
        val (main, _, screen) = openOrder(id)
        waitUntil({ screen.texts() }) { screen.shows("补签合同") }
        screen.tap("补签合同")
        waitUntil({ dialogTexts() }) { "提交签约" in dialogTexts() && "已收定金 ¥2,000 将抵入签约款。首付可不填，尾款自动计算。" in dialogTexts() }
        // The first commit's checks: the amount under the deposit, then no contract photo.
        typeInDialog("定金", "1500")
        tapInDialog("提交签约")
        waitUntil({ dialogTexts() }) { "签约金额不能小于已收定金 ¥2,000" in dialogTexts() }
        // 12000 passes the deposit check, so the next submit stops at the missing photo instead.
        typeInDialog("定金", "12000")
        tapInDialog("提交签约")
        waitUntil({ dialogTexts() }) { "请上传合同照片" in dialogTexts() }

        // The 📷 tile starts the picker, which is answered the same way as in the contract change
        // test.
        tapInDialog("📷")
        val picked = File.createTempFile("contract", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        waitUntil({ dialogDescriptions() }) { "合同照片1" in dialogDescriptions() }
        tapInDialog("提交签约")
        // After signing, the page drops 补签合同, because sign_status is now signed.
        waitUntil({ screen.texts() }) { screen.shows("合同已提交，等待财务审核") && "补签合同" !in screen.laidOutTexts() }
        val row = orders.get(id)!!
        assertEquals("signed", row.str("sign_status"))
        assertEquals(12000.0, row.get("contract_amount").asDouble, 0.0)
        assertEquals(1, row.getAsJsonArray("contract_photos").size())
        main.finish()
    }

    @Test
    fun theSalesUserEditsAndResubmitsARejectedContractFromTheActionBar() {
        val salesId = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val orders = backend.store.table("orders")
        val id = orders.insert(JsonObject().apply {
            addProperty("sales_id", salesId); addProperty("customer_name", "庞先生"); addProperty("order_status", "进行中")
            // A signed contract whose contract_audit_status is rejected is what makes the page
            // offer 修改合同重新提交.
            addProperty("sign_status", "signed"); addProperty("contract_audit_status", "rejected"); addProperty("contract_amount", 9800.0)
            addProperty("deposit_amount", 1000.0); add("contract_photos", JsonArray().apply { add("/uploads/contract-1.jpg") })
        }).int("id")!!
        val (main, _, screen) = openOrder(id)
        waitUntil({ screen.texts() }) { screen.shows("修改合同重新提交") }
        screen.tap("修改合同重新提交")
        waitUntil({ dialogTexts() }) { "保存并重新提交" in dialogTexts() && "已收定金 ¥1,000 不变（已经审核），仍抵入签约款。" in dialogTexts() }
        // The photo already uploaded is shown in the dialog as 合同照片1 without being picked again.
        assertTrue("合同照片1" in dialogDescriptions())
        typeInDialog("签约金额", "10500")
        // The remark typed with spaces around it is stored trimmed.
        typeInDialog("余额", " 已按财务要求重拍第 2 页 ")
        tapInDialog("保存并重新提交")
        waitUntil({ screen.texts() }) { screen.shows("合同已修改并重新提交，等待财务审核") && "修改合同重新提交" !in screen.laidOutTexts() }
        val row = orders.get(id)!!
        assertEquals(10500.0, row.get("contract_amount").asDouble, 0.0)
        assertEquals("已按财务要求重拍第 2 页", row.str("remark"))
        // The existing upload path is kept, because no new photo was picked.
        assertEquals("/uploads/contract-1.jpg", row.getAsJsonArray("contract_photos")[0].asString)
        assertEquals("pending", row.str("contract_audit_status"))
        // Resubmitting sets contract_audit_status back to pending and report_status to 待审核.
        assertEquals("待审核", row.str("report_status"))
        main.finish()
    }

    @Test
    fun theSalesUserSendsTheCustomersFeedbackOfACompletedOrder() {
        val salesId = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val orders = backend.store.table("orders")
        val customerId = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", backend.users.get(salesId)!!.int("tenant_id")); addProperty("owner_id", salesId)
            addProperty("name", "韦女士"); addProperty("phone", "13900000041"); addProperty("follow_count", 0)
        }).int("id")!!
        val id = orders.insert(JsonObject().apply {
            addProperty("sales_id", salesId); addProperty("customer_id", customerId); addProperty("customer_name", "韦女士")
            // A 已完成 order at stage 待反馈 is what makes the page offer 提交评价.
            addProperty("customer_phone", "13900000041"); addProperty("order_status", "已完成"); addProperty("current_stage", "待反馈")
        }).int("id")!!
        val (main, route, screen) = openOrder(id)
        waitUntil({ screen.texts() }) { screen.shows("提交评价") }
        screen.tap("提交评价")
        waitUntil({ dialogTexts() }) { "上传客户反馈截图" in dialogTexts() }
        assertTrue(dialogTexts().containsAll(listOf("客户反馈", "备注（可选）")))

        // Nothing picked: the first commit's submit keeps the editor open with its toast.
        tapInDialog("提交反馈")
        // With no screenshot, the submit shows only a toast, and the editor stays open.
        waitUntil({ ShadowToast.getTextOfLatestToast().orEmpty() }) { ShadowToast.getTextOfLatestToast() == "请至少上传 1 张客户反馈截图" }
        assertTrue("提交反馈" in dialogTexts())

        tapInDialog("上传客户反馈截图")
        val picked = File.createTempFile("feedback", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The picked file is listed in the dialog by its file name.
        waitUntil({ dialogTexts() }) { picked.name in dialogTexts() }
        typeInDialog("客户很满意")
        tapInDialog("提交反馈")
        waitUntil({ screen.texts() }) { screen.shows("客户反馈已提交，订单闭环") && screen.shows("修改评价") && screen.shows("客户很满意") }
        val feedback = orders.get(id)!!.getAsJsonObject("feedback")
        assertEquals("客户很满意", feedback.str("remark"))
        assertEquals(1, feedback.getAsJsonArray("screenshots").size())
        // Submitting the feedback moves current_stage from 待反馈 to 已完成.
        assertEquals("已完成", orders.get(id)!!.str("current_stage"))

        // The screenshot opens in the gallery; the customer opens his page (the order page's own route).
        screen.tap(feedback.getAsJsonArray("screenshots")[0].asString)
        // 1 / 1 is the gallery's position for a single screenshot; × closes it.
        waitUntil({ dialogTexts() }) { "1 / 1" in dialogTexts() }
        tapInDialog("×")
        screen.tap("客户：韦女士 13900000041")
        // The customer page shows the phone masked, keeping its first three and last four digits.
        waitUntil({ screen.texts() }) { route.currentDestination?.route == "customer_detail/{id}" && screen.shows("139 **** 0041") }
        main.finish()
    }
}
