/*
 * Drives the customer detail page against a backend that runs for the whole class, one scenario
 * per test: follow-ups and their comments, delete, abandon and recover, transfer, stage and pool,
 * tags, calls and recordings, orders, contracts, payments, drawings, measure tasks and after-sale
 * tickets. Each test seeds its own customer through the signed-in API or straight into the
 * backend's tables, then either starts MainActivity and navigates to the customer route or
 * composes the detail screen alone with a view model built over the same Retrofit. UI steps go
 * through ComposeNodes and wait on the main looper; results are checked both on screen and in the
 * backend.
 */
package app.ui.callanalysis

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.customer.form.CustomerViewModel
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import app.auth2.TokenStore
import app.callrecord.CallInfo
import app.customer.CustomerRepository
import app.feedback.sync.SheetUiHelpers
import app.customer.form.CustomerFollowUpViewModel
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.ui.started
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.customer.sheets.AfterSaleForm
import app.ui.signedIn
import app.ui.navControllerOf
import com.brisatra.app.BuildConfig
import com.brisatra.app.service.CallRecordService
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.ui.main.MainActivity
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.PaymentApi
import com.brisatra.app.data.remote.api.UserApi
import kotlinx.coroutines.runBlocking
import app.ui.retrofit
import app.ui.token
import com.brisatra.app.data.remote.api.FinancePaymentAuditApi
import com.brisatra.app.data.remote.api.FinanceOrderAuditApi
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import com.google.gson.JsonObject
import com.brisatra.app.data.remote.api.SetTagsRequest

/** The customer detail page (route "customer/{id}") against the backend stand-in: the customer's data, then 添加跟进 opens the follow-up form, whose save stores a revisit; delete, abandon and recover, transfer, the call summary, a follow-up's comment, the quick order, the contract signing, a payment's audit submission, the payment summary, a progress payment, the tag sheet, the drawings, the latest measure task's delete, an after-sale ticket and a recording's listen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CustomerDetailScreenTest {
    companion object {
        /**
         * One backend serves every test of the class, so its tables keep what earlier tests wrote;
         * each test works on a customer of its own, created with its own phone number.
         */
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The token store belongs to the Robolectric application; signedIn writes tokens into it, and
     * tearDown clears them so each test signs in from nothing.
     */
    private val store = TokenStore(app)
    /**
     * An in-memory Room database per test instance, handed to the repository that viewModel builds
     * and closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

    @After
    fun tearDown() {
        // Activities are closed first, while the database they were given is still open.
        closeComposeActivities()
        db.close()
        runBlocking { store.clear() }
        // UserSession holds the signed-in user outside any activity, so it is reset between tests.
        UserSession.clear()
    }

    /** Scrolls the page's list (the first scrollable node) by [pixels]. */
    private fun ComposeNodes.scrollList(pixels: Float) {
        // ScrollBy takes (x, y): x stays 0 and a positive y scrolls down, a negative one back up;
        // the first node with the action in tree order is taken, and idle lets the list compose
        // the rows that came into view.
        nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, pixels)
        ComposeNodes.idle()
    }

    /** Starts the app signed in (its sales home) and opens customer/[id]: the activity's controller and its screen. */
    private fun openCustomer(id: Int): Pair<org.robolectric.android.controller.ActivityController<MainActivity>, ComposeNodes> {
        ShadowEnvironment.addExternalDir("sdcard")
        // setup runs the activity through create, start and resume, so its content is composed
        // before the first read.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = navControllerOf(controller.get())
        val screen = ComposeNodes(controller.get())
        // The sales home's 我的 shows the app has signed in and settled; the lambda puts the texts
        // into the timeout message.
        waitUntil({ "the sales home in ${screen.texts()}" }) { "我的" in screen.texts() }
        nav.navigate("customer/$id")
        // The controller goes back so the caller can reach the activity, answer its pickers and
        // end its lifecycle.
        return controller to screen
    }

    /** The sheet's first 添加 tile: a picture picked and uploaded; the uploaded paths that the sheet shows. */
    private fun pickPhotoInSheet(main: MainActivity): List<String> {
        // The default first match picks the first 添加 tile, the contract photo's.
        ComposeNodes.tapInDialog("添加")
        // A temporary file of 64 bytes valued 0 to 63, enough for the upload to have content.
        val picked = java.io.File.createTempFile("photo", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The tile's picker is read from the shadow's started-for-result queue and answered with
        // RESULT_OK and the file's URI, as a picker app would answer.
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        waitUntil({ "the uploaded photo in the sheet: ${ComposeNodes.dialogDescriptions()}" }) {
            // An uploaded picture is shown with its server path, which begins with /uploads/, as
            // content description.
            ComposeNodes.dialogDescriptions().any { it.startsWith("/uploads/") }
        }
        // These paths are what the saved order or payment must hold.
        return ComposeNodes.dialogDescriptions().filter { it.startsWith("/uploads/") }
    }

    /**
     * Builds the page's view model from the one signed-in Retrofit, with a repository over this
     * test's database, for tests that compose DetailScreen.showById without MainActivity.
     */
    private fun viewModel(retrofit: retrofit2.Retrofit, api: CustomerApi) = CustomerFollowUpViewModel(api, retrofit.create(FileApi::class.java), retrofit.create(OrderApi::class.java),
            retrofit.create(PaymentApi::class.java), retrofit.create(MeasureApi::class.java), retrofit.create(BuildingApi::class.java),
            retrofit.create(AfterSaleApi::class.java),
            CustomerRepository(api, retrofit.create(UserApi::class.java), db, db.customerDao, db.followUpDao), store)

    @Test
    fun showsTheCustomerAndAddsAFollowUpThroughItsForm() {
        // Signed in before the app starts: it opens the sales home.
        val api = backend.signedIn(store, "sales").create(CustomerApi::class.java)
        // create answers with the new customer; its id names the route and seeds the follow-up
        // below.
        val id = runBlocking { api.create(mapOf("name" to "蒋先生", "phone" to "13900000031", "community" to "海景花园")).body()!!.data.id }
        runBlocking { api.addFollowUp(id, mapOf("type" to "phone", "content" to "来电咨询断桥铝")) }
        ShadowEnvironment.addExternalDir("sdcard")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = navControllerOf(controller.get())
        val screen = ComposeNodes(controller.get())
        waitUntil { "我的" in screen.texts() }
        nav.navigate("customer/$id")
        // laidOutTexts measures the lazy list first, so the name row is composed before it is
        // read; the follow-up text is read after that pass.
        waitUntil { "蒋先生" in screen.laidOutTexts() && "来电咨询断桥铝" in screen.texts() }
        // The first commit's card: the number masked, the community as a chip.
        assertTrue(screen.texts().containsAll(listOf("139 **** 0031", "海景花园")))

        // The action row's 添加跟进 opens the follow-up form (a revisit: the customer has a record); its bar's 添加跟进 saves and goes back.
        screen.tap("添加跟进")
        // The form is the first commit's FollowUpFormContent: a revisit asks for the stage, its concerns and the plan.
        waitUntil { nav.currentDestination?.route == "follow-up/create/{id}" && "顾虑点分类" in screen.laidOutTexts() && "客户详情" !in screen.texts() }
        // The 价格 chip sets the concern read back below as saved.concern.
        screen.tap("价格")
        screen.type("针对顾虑点的解决方案 + 对客户有利的回访理由", "周六带样品上门")
        // On the form, 添加跟进 is the save button of its bar.
        screen.tap("添加跟进")
        waitUntil { nav.currentDestination?.route == "customer/{id}" }

        // The customer already has the phone follow-up, so the saved one is picked by its
        // record_type; single also fails if two revisits were stored.
        val saved = runBlocking { api.getFollowUps(id).body()!!.data }.single { it.record_type == "revisit" }
        assertEquals("价格", saved.concern)
        // The content is built by the form: a header line, then the plan typed above after its
        // label.
        assertTrue(saved.content!!.startsWith("【后续回访记录】") && "★下一步应对方案：周六带样品上门" in saved.content!!)
        // MainActivity was started by this test, so it ends its lifecycle here.
        controller.pause().stop().destroy()
    }

    @Test
    fun deletesTheCustomerAfterConfirming() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "韩女士", "phone" to "13900000032")).body()!!.data.id }

        // The screen alone, with its own nav controller and the test's view model; no sign-in
        // screen or home is involved.
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // No follow-up yet: the first commit's hint.
        waitUntil { "韩女士" in screen.laidOutTexts() && "暂无跟进记录" in screen.laidOutTexts() }
        screen.tap("删除")
        // Deletion waits for confirmation in a dialog window, which tapInDialog searches.
        ComposeNodes.tapInDialog("确定")
        // The backend answers 404 once the customer is gone, which the loop polls for.
        waitUntil { runBlocking { api.getDetail(id).code() } == 404 }
    }

    @Test
    fun abandoningMovesTheCustomerToTheAbandonedList() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "严先生", "phone" to "13900000046")).body()!!.data.id }
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // The scroll runs inside the condition, so each pass moves the list 600 pixels further
        // down until 废弃 is composed.
        waitUntil({ "废弃 in ${screen.texts()}" }) { screen.scrollList(600f); "废弃" in screen.laidOutTexts() }
        // The first commit's CustomerActionHandler kind 1 and AbandonCustomerLambda.
        screen.tap("废弃")
        // The flag is read from the backend's table, not from the page.
        waitUntil({ "the customer abandoned" }) { backend.store.table("customers").get(id)!!.int("abandoned") == 1 }
        // The abandoned list, page 1 of 20, must hold exactly this customer.
        assertEquals(listOf(id), runBlocking { api.getAbandonedList(mapOf("page" to "1", "pageSize" to "20")).body()!!.data.data }.map { it.id })
    }

    @Test
    fun anAbandonedCustomerIsRecoveredFromItsPage() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "俞先生", "phone" to "13900000047")).body()!!.data.id }
        // The customer is abandoned through the API before the page loads, so its first state is
        // the abandoned one.
        runBlocking { api.abandonCustomer(id) }
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // The stand-in's abandoned flag: the page offers 恢复 in place of 废弃, through CustomerActionHandler's recovery.
        waitUntil({ "恢复 in ${screen.texts()}" }) { screen.scrollList(600f); "恢复" in screen.laidOutTexts() }
        // 恢复 replaces 废弃 rather than joining it.
        assertTrue("废弃" !in screen.texts())
        screen.tap("恢复")
        waitUntil({ "the customer recovered" }) { backend.store.table("customers").get(id)!!.int("abandoned") == 0 }
        // After recovery the abandoned list is empty.
        assertTrue(runBlocking { api.getAbandonedList(mapOf("page" to "1", "pageSize" to "20")).body()!!.data.data }.isEmpty())
    }

    @Test
    fun playingAFollowUpsRecordingLogsTheListenAndItsDuration() {
        val api = backend.signedIn(store, "sales").create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "邹先生", "phone" to "13900000048")).body()!!.data.id }
        // The follow-up carries a recording path; its id ties it to the listen rows checked below.
        val followUpId = runBlocking { api.addFollowUp(id, mapOf("type" to "phone", "content" to "录音回访", "recording_url" to "/uploads/call.m4a")).body()!!.data.id }
        val (controller, screen) = openCustomer(id)
        waitUntil({ "the follow-up in ${screen.texts()}" }) { "录音回访" in screen.laidOutTexts() }
        screen.tap("录音回访")
        // getLatestDialog is null before any dialog, hence the safe call; the texts are read only
        // once the dialog shows.
        waitUntil({ "播放 in the detail dialog" }) { ShadowDialog.getLatestDialog()?.isShowing == true && "播放" in ComposeNodes.dialogTexts() }
        // 播放 logs the listen (RecordingListenLogger) and opens the system player.
        ComposeNodes.tapInDialog("播放")
        val listens = backend.store.table("recording_listens")
        // The backend stores one listen row per logged listen; the loop waits for this
        // follow-up's.
        waitUntil({ "the listen logged" }) { listens.find { it.int("follow_up_id") == followUpId }.isNotEmpty() }
        // The player is started as an ACTION_VIEW intent, read from the shadow's queue.
        assertEquals("android.intent.action.VIEW", shadowOf(controller.get()).nextStartedActivity.action)
        // The app holds the listen's id and start once its answer is in (the page's CustomerViewModel, as the dialog takes it).
        val nav = navControllerOf(controller.get())
        // The view model is taken from the current back stack entry, the owner the page's
        // CustomerViewModel is scoped to, and waited on until it holds the follow-up's listen.
        val listening = ViewModelProvider(nav.currentBackStackEntry!!)[CustomerViewModel::class.java]
        waitUntil({ "the listen held by the app" }) { followUpId in listening.customerCache }
        // Back from the player: the time away is reported as the listen's duration (ListenDurationUpdater).
        Thread.sleep(1100)
        ComposeNodes.idle()
        controller.pause().stop()
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2))
        // Starting and resuming again is what reports the duration.
        controller.start().resume()
        // A missing duration counts as 0, so the loop keeps waiting; single also demands exactly
        // one listen row for the follow-up.
        waitUntil({ "the duration reported" }) { (listens.find { it.int("follow_up_id") == followUpId }.single().int("listen_duration") ?: 0) >= 1 }
    }

    @Test
    fun transfersTheCustomerToAnotherSalesUser() {
        // Signed in as the sales manager, who creates the customer and so is shown as its owner.
        val retrofit = backend.signedIn(store, "sales_manager")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "冯女士", "phone" to "13900000034")).body()!!.data.id }

        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        waitUntil { "归属：王经理" in screen.laidOutTexts() }
        screen.tap("转移")
        // tapInDialog throws until the picker dialog holds the sales user's name, so runCatching
        // makes the wait retry it; once it succeeds the tap has been made, exactly once.
        waitUntil { runCatching { ComposeNodes.tapInDialog("李销售") }.isSuccess }
        ComposeNodes.tapInDialog("确定")
        // The page updates the owner line from the transfer's answer.
        waitUntil { "归属：李销售" in screen.laidOutTexts() }
        // The backend's owner_name confirms the transfer.
        assertEquals("李销售", runBlocking { api.getDetail(id).body()!!.data!!.owner_name })
    }

    @Test
    fun aFinishedCallIsSummedUpAsAPhoneFollowUp() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "郑先生", "phone" to "13900000033")).body()!!.data.id }
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        waitUntil { "郑先生" in screen.laidOutTexts() }
        // A call made from the page ends (CallRecordService leaves it pending): its summary opens when the app comes back (ResumeObserver kind 1).
        SheetUiHelpers.pendingCallInfo = CallInfo(id, "郑先生", "13900000033", 65, null, 0)
        // started.last() is the controller of the activity composed above; pausing and resuming it
        // is the app coming back.
        started.last().pause().resume()
        waitUntil { "通话小结" in screen.laidOutTexts() }
        // Opening the summary takes the pending call, leaving nothing for a later resume.
        assertNull(SheetUiHelpers.pendingCallInfo)
        screen.type("通话内容", "约周六量房")
        screen.tap("保存")
        waitUntil { runBlocking { api.getFollowUps(id).body()!!.data }.isNotEmpty() }

        val saved = runBlocking { api.getFollowUps(id).body()!!.data }.single()
        // The type is phone, the content is the typed text, and duration and phone come from
        // CallInfo: 65 and the customer's number.
        assertEquals(listOf("phone", "约周六量房", 65, "13900000033"), listOf(saved.type, saved.content, saved.call_duration, saved.call_phone))
    }

    @Test
    fun aFollowUpIsShownOnTheFirstCommitsCardAndOpensItsDetail() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "冯先生", "phone" to "13900000036")).body()!!.data.id }
        // Each ★ line of the content is split on the card into a label ending in the full-width
        // colon and its value.
        runBlocking { api.addFollowUp(id, mapOf("type" to "visit", "record_type" to "first_visit", "content" to "★客户需求：断桥铝窗\n★预算：三万")) }

        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // The card: the visit type and channel tags, and the starred lines as label and value.
        waitUntil { screen.laidOutTexts().containsAll(listOf("首访", "上门", "★客户需求：", "断桥铝窗", "★预算：", "三万")) }
        // Tapping the value text opens the follow-up's detail.
        screen.tap("断桥铝窗")
        // Its detail dialog, a window of its own: the page's bar and the content section.
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogTexts = ComposeNodes.dialogTexts()
        // The texts go into the failure message.
        assertTrue(dialogTexts.toString(), dialogTexts.containsAll(listOf("跟进详情", "跟进内容", "断桥铝窗")))
    }

    @Test
    fun aCommentWrittenOnTheFollowUpCardIsSentAndCounted() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "褚先生", "phone" to "13900000037")).body()!!.data.id }
        runBlocking { api.addFollowUp(id, mapOf("type" to "phone", "content" to "问了报价")) }

        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // The card's comment input: the first commit's 写评论... hint and 发送.
        waitUntil({ "the card's comment input in ${screen.texts()}" }) { "问了报价" in screen.laidOutTexts() && "写评论..." in screen.texts() }
        // type finds the comment field by its hint, as it searches each field's subtree for the
        // text.
        screen.type("写评论...", "明天再报一次价")
        // 发送 sits in the card, which is clickable itself: the innermost clickable node that shows it.
        fun SemanticsNode.shows(text: String): Boolean =
            config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }
        // The walk lists each node before its children, so the last clickable node whose subtree
        // shows 发送 is the innermost; first would pick the clickable card, whose subtree also shows
        // 发送.
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.shows("发送") }.config[SemanticsActions.OnClick].action!!()
        waitUntil({ "the comment stored by the stand-in, on the page ${screen.texts()}" }) {
            // comments may be null before the first comment, hence orEmpty.
            runBlocking { api.getFollowUps(id).body()!!.data }.single().comments.orEmpty().isNotEmpty()
        }
        val comment = runBlocking { api.getFollowUps(id).body()!!.data }.single().comments.single()
        assertEquals(listOf("明天再报一次价", "李销售"), listOf(comment.content, comment.user_name))
        // The card's count follows the stored comment: 评论（1）.
        waitUntil({ "评论（1） on the card in ${screen.texts()}" }) { "评论（1）" in screen.laidOutTexts() }
    }

    @Test
    fun aQuickOrderFromTheActionRowCreatesTheOrderWithItsPhotosAndPaymentsOrADepositOrder() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "孔先生", "phone" to "13900000038")).body()!!.data.id }
        // This flow needs MainActivity, whose pickers pickPhotoInSheet answers.
        val (controller, screen) = openCustomer(id)
        val main = controller.get()
        waitUntil({ "新建订单 on the action row in ${screen.texts()}" }) { "新建订单" in screen.laidOutTexts() }
        screen.tap("新建订单")
        // dialogTexts throws while no dialog exists, so runCatching with a false default lets the
        // wait go on.
        waitUntil({ "the quick order sheet, page ${screen.texts()}" }) { runCatching { "一键报单并录入款项" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // Field labels include their trailing " *" and must be given whole.
        typeInDialog("签约金额 *", "30000")
        typeInDialog("定金金额", "5000")
        typeInDialog("产品描述 / 配置信息 *", "断桥铝窗三开二")
        // The contract photo: its tile (the first 添加) opens the picker; the picked file is uploaded and shown.
        val uploaded = pickPhotoInSheet(main)
        ComposeNodes.tapInDialog("一键报单并录入款项")
        // The order, then its payments; the page shows the new order's row and says so (below the payment summary, past the first screen).
        waitUntil({ "the order's row in ${screen.texts()}" }) { "查看 >" in screen.laidOutTexts() }
        // Each pass scrolls 2000 pixels further down, until the success message below the payment
        // summary is composed.
        waitUntil({ "报单并录入款项成功 further down in ${screen.texts()}" }) { screen.scrollList(2000f); "报单并录入款项成功" in screen.laidOutTexts() }
        // Back to the top, where the action row with 新建订单 is composed again for the second tap.
        screen.scrollList(-2000f)
        // The customer's latest_order_id names the order just created.
        val orderId = runBlocking { api.getDetail(id).body()!!.data!!.latest_order_id }!!
        val order = runBlocking { retrofit.create(OrderApi::class.java).getDetail(orderId).body()!!.data!! }
        assertEquals(listOf(id, 30000.0, "断桥铝窗三开二"), listOf(order.customer_id, order.total_amount, order.product_details))
        // The contract's terms stay with the order: its final payment is what a change's decrease comes off.
        assertEquals(listOf(30000.0, 25000.0), listOf(order.contract_amount, order.final_payment_amount))
        // The order's contract_photos are the paths the sheet showed after upload.
        assertEquals(uploaded, order.contract_photos)
        val payments = runBlocking { retrofit.create(PaymentApi::class.java).getPaymentsByOrder(orderId).body()!!.data }
        // Only the deposit is recorded as a payment, with its amount of 5000.
        assertEquals(listOf("deposit" to 5000.0), payments.map { it.payment_type to it.amount })

        // 仅收定金: the deposit alone makes a deposit order, its deposit a payment awaiting finance's audit (定金).
        screen.tap("新建订单")
        waitUntil({ "the quick order sheet again, page ${screen.texts()}" }) { runCatching { "仅收定金" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // 仅收定金 switches the sheet to deposit mode, whose deposit field carries the required mark.
        ComposeNodes.tapInDialog("仅收定金")
        typeInDialog("定金金额 *", "2000")
        typeInDialog("产品描述 / 配置信息 *", "阳台推拉门")
        ComposeNodes.tapInDialog("提交定金订单")
        waitUntil({ "the deposit order's message in ${screen.texts()}" }) { screen.scrollList(2000f); "定金订单已提交，等待财务审核定金" in screen.laidOutTexts() }
        // latest_order_id now names the deposit order, not the first one.
        val depositOrder = runBlocking { retrofit.create(OrderApi::class.java).getDetail(api.getDetail(id).body()!!.data!!.latest_order_id!!).body()!!.data!! }
        // A deposit order keeps sign_status deposit_only and its deposit of 2000.
        assertEquals(listOf("deposit_only", 2000.0), listOf(depositOrder.sign_status, depositOrder.deposit_amount))
        assertEquals(listOf("deposit" to 2000.0), runBlocking { retrofit.create(PaymentApi::class.java).getPaymentsByOrder(depositOrder.id).body()!!.data }.map { it.payment_type to it.amount })
        controller.pause().stop().destroy()
    }

    @Test
    fun aDepositOrdersContractIsSignedFromThePaymentSummary() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "秦女士", "phone" to "13900000040")).body()!!.data.id }
        val orderApi = retrofit.create(OrderApi::class.java)
        val orderId = runBlocking {
            // The order is created through the API as a deposit order of 2000, so the page offers
            // 补签合同.
            orderApi.create(mapOf("customer_id" to "$id", "sign_status" to "deposit_only", "deposit_amount" to "2000", "product_details" to "阳台推拉门")).body()!!.data!!.id
        }
        val (controller, screen) = openCustomer(id)
        val main = controller.get()
        // The deposit order's card in the payment summary: 补签合同 opens the contract signing.
        waitUntil({ "补签合同 in ${screen.texts()}" }) { "补签合同" in screen.laidOutTexts() }
        screen.tap("补签合同")
        waitUntil({ "the contract sheet, page ${screen.texts()}" }) { runCatching { "提交签约" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // 1000 is under the 2000 deposit received, so the sheet refuses it with the amount shown
        // as ¥2,000.00.
        typeInDialog("签约金额 *", "1000")
        ComposeNodes.tapInDialog("提交签约")
        // The first commit's checks: the amount may not be under the deposit received, a contract photo is needed.
        waitUntil({ "the deposit check in ${ComposeNodes.dialogTexts()}" }) { "签约金额不能小于已收定金 ¥2,000.00" in ComposeNodes.dialogTexts() }
        typeInDialog("签约金额 *", "30000")
        // A valid amount and first payment make the next refusal the missing contract photo.
        typeInDialog("首付款（可选）", "10000")
        ComposeNodes.tapInDialog("提交签约")
        waitUntil({ "the photo check in ${ComposeNodes.dialogTexts()}" }) { "请上传合同照片" in ComposeNodes.dialogTexts() }
        val uploaded = pickPhotoInSheet(main)
        ComposeNodes.tapInDialog("提交签约")
        // Signed: the page says so and the summary's deposit card is gone; the order is signed with its photo, its first payment awaits audit beside its deposit.
        waitUntil({ "合同已提交，等待财务审核 in ${screen.texts()}" }) { screen.scrollList(2000f); "合同已提交，等待财务审核" in screen.laidOutTexts() }
        // Back to the top so the summary's cards are composed again.
        screen.scrollList(-2000f)
        // The summary drops the deposit card and lists 收款记录 once it is fetched again.
        waitUntil({ "the signed summary in ${screen.texts()}" }) { "补签合同" !in screen.texts() && "收款记录" in screen.laidOutTexts() }
        val order = runBlocking { orderApi.getDetail(orderId).body()!!.data!! }
        // The order is signed at 30000 with the uploaded photo.
        assertEquals(listOf("signed", 30000.0, uploaded), listOf(order.sign_status, order.total_amount, order.contract_photos))
        val payments = runBlocking { retrofit.create(PaymentApi::class.java).getPaymentsByOrder(orderId).body()!!.data }
        // The deposit stays first, and the first payment of 10000 follows it.
        assertEquals(listOf("deposit" to 2000.0, "first_payment" to 10000.0), payments.map { it.payment_type to it.amount })
        controller.pause().stop().destroy()
    }

    @Test
    fun aRejectedPaymentIsSubmittedForAuditAgainWithItsReceipt() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "许先生", "phone" to "13900000041")).body()!!.data.id }
        val orderId = runBlocking { retrofit.create(OrderApi::class.java).create(mapOf("customer_id" to "$id", "total_amount" to "30000")).body()!!.data!!.id }
        val paymentApi = retrofit.create(PaymentApi::class.java)
        // With only a contract and deposit amount, one deposit payment is recorded, the single one
        // read below.
        runBlocking { paymentApi.recordPayments(orderId, mapOf("contract_amount" to "30000", "deposit_amount" to "5000")) }
        // Finance rejects the deposit.
        val audit = backend.retrofit(backend.token("finance")).create(FinancePaymentAuditApi::class.java)
        val paymentId = runBlocking { paymentApi.getPaymentsByOrder(orderId).body()!!.data }.single().id
        // The rejection reason is stored with the payment.
        runBlocking { audit.reject(paymentId, mapOf("reject_reason" to "凭证不清")) }
        val (controller, screen) = openCustomer(id)
        val main = controller.get()
        // The rejected payment's 提交审核 in 收款记录 opens its sheet.
        waitUntil({ "提交审核 in ${screen.texts()}" }) { screen.scrollList(600f); "提交审核" in screen.laidOutTexts() }
        screen.tap("提交审核")
        waitUntil({ "the audit sheet, page ${screen.texts()}" }) { runCatching { "支付日期" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // The typed date must come back as the payment's paid_at.
        typeInDialog("支付日期", "2025-06-01")
        val uploaded = pickPhotoInSheet(main)
        ComposeNodes.tapInDialog("提交审核")
        waitUntil({ "已提交财务审核 in ${screen.texts()}" }) { screen.scrollList(2000f); "已提交财务审核" in screen.laidOutTexts() }
        val payment = runBlocking { paymentApi.getPaymentsByOrder(orderId).body()!!.data }.single()
        // Resubmission sets the payment back to pending with the typed date and the uploaded
        // receipts.
        assertEquals(listOf("pending", "2025-06-01", uploaded), listOf(payment.status, payment.paid_at, payment.receipt_urls))
        controller.pause().stop().destroy()
    }

    @Test
    fun anApprovedContractsRemainderIsAddedAsAProgressPayment() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "钱先生", "phone" to "13900000042")).body()!!.data.id }
        val orderId = runBlocking {
            // contract_photos is sent as a JSON array in a string; a contract photo is present so
            // the contract can be audited.
            retrofit.create(OrderApi::class.java).create(mapOf("customer_id" to "$id", "total_amount" to "30000", "contract_photos" to "[\"/uploads/c.jpg\"]")).body()!!.data!!.id
        }
        // The signed contract waits for finance's contract audit, which approves it.
        val audit = backend.retrofit(backend.token("finance")).create(FinanceOrderAuditApi::class.java)
        // Approval must succeed before the page can offer a progress payment.
        assertTrue(runBlocking { audit.approveContract(orderId).isSuccessful })
        val (controller, screen) = openCustomer(id)
        waitUntil({ "the progress payment's button in ${screen.texts()}" }) { "+ 添加一笔收款（进度款）" in screen.laidOutTexts() }
        assertTrue(screen.texts().toString(), "合同已审核通过" in screen.texts())
        screen.tap("+ 添加一笔收款（进度款）")
        // With nothing received on a 30000 order, the label shows the whole amount as remaining:
        // ¥30,000.00.
        waitUntil({ "the payment dialog, page ${screen.texts()}" }) { runCatching { "金额 *（剩余未收 ¥30,000.00）" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        typeInDialog("金额 *（剩余未收 ¥30,000.00）", "8000")
        ComposeNodes.tapInDialog("确定")
        // The first commit's addProgressPaymentCoroutine: the payment awaits audit, the summary fetched again lists it.
        waitUntil({ "进度款 in 收款记录: ${screen.texts()}" }) { screen.scrollList(600f); "进度款" in screen.laidOutTexts() }
        val payment = runBlocking { retrofit.create(PaymentApi::class.java).getPaymentsByOrder(orderId).body()!!.data }.single()
        // The one payment is a progress payment of 8000, pending audit.
        assertEquals(listOf("progress_payment", 8000.0, "pending"), listOf(payment.payment_type, payment.amount, payment.status))
        controller.pause().stop().destroy()
    }

    @Test
    fun showsThePaymentSummaryOfTheLatestOrderFromItsPaymentsOrItsPlaceholder() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "褚先生", "phone" to "13900000039")).body()!!.data.id }
        // The page is opened before any order exists, so its placeholder can be seen first.
        ShadowEnvironment.addExternalDir("sdcard")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = navControllerOf(controller.get())
        val screen = ComposeNodes(controller.get())
        waitUntil({ "the sales home in ${screen.texts()}" }) { "我的" in screen.texts() }
        nav.navigate("customer/$id")
        // No order yet: the summary's placeholder.
        waitUntil({ "暂无款项信息 in ${screen.texts()}" }) { "暂无款项信息" in screen.laidOutTexts() }
        // An order of 30000 with a deposit of 5000 and a first payment of 10000 recorded, both awaiting audit: nothing is paid yet.
        val orderId = runBlocking { retrofit.create(OrderApi::class.java).create(mapOf("customer_id" to "$id", "total_amount" to "30000")).body()!!.data!!.id }
        // Deposit 5000 and first payment 10000 are both recorded against the 30000 contract and
        // both await audit.
        runBlocking { retrofit.create(PaymentApi::class.java).recordPayments(orderId, mapOf("contract_amount" to "30000", "deposit_amount" to "5000", "first_payment_amount" to "10000")) }
        // Navigating to the route again loads the page afresh with the new order.
        nav.navigate("customer/$id")
        waitUntil({ "the order's payments in ${screen.texts()}" }) { "收款记录" in screen.laidOutTexts() }
        val texts = screen.laidOutTexts()
        // Both payments await audit, so nothing counts as paid and the status reads 未收齐.
        assertTrue(texts.toString(), texts.containsAll(listOf("签约金额", "¥30,000.00", "¥5,000.00", "¥10,000.00", "未收齐", "待审核")))
        assertTrue(texts.toString(), "暂无款项信息" !in texts)
        controller.pause().stop().destroy()
    }

    @Test
    fun theCardsTagChipOpensTheTagSheetWhoseSaveReplacesTheGroupsTag() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        // A tag group of tenant 1 with two tags; the customer starts with the first.
        val group = backend.store.table("tag_groups").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "装修风格") })
        val tagIds = listOf("现代简约", "新中式").map { name ->
            backend.store.table("tags").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("group_id", group.int("id")); addProperty("name", name) }).int("id")!!
        }
        val id = runBlocking { api.create(mapOf("name" to "魏先生", "phone" to "13900000052")).body()!!.data.id }
        runBlocking { api.setCustomerTags(id, SetTagsRequest(listOf(tagIds[0]))) }
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // The card shows the customer's current tag.
        waitUntil({ "the customer's tag on the card in ${screen.texts()}" }) { "现代简约" in screen.laidOutTexts() }
        screen.tap("标签")
        waitUntil({ "the tag sheet, page ${screen.texts()}" }) { runCatching { "装修风格" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // Picking the group's other tag, then saving.
        ComposeNodes.tapInDialog("新中式")
        ComposeNodes.tapInDialog("保存")
        // The first commit's SaveTagAction: the group's tag is replaced, the card shows the new one.
        waitUntil({ "the new tag on the card in ${screen.texts()}" }) { "新中式" in screen.laidOutTexts() && "现代简约" !in screen.texts() }
        // The customer's tag_ids hold only the new tag: the group's old tag was replaced, not kept
        // beside it.
        assertEquals(listOf(tagIds[1]), runBlocking { api.getDetail(id).body()!!.data.tag_ids })
    }

    @Test
    fun theStageSheetSavesAPickedStageAndTheCustomerIsReturnedToThePoolAfterConfirming() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        // The customer starts at stage 待量房, so picking 已报价 is a change.
        val id = runBlocking { api.create(mapOf("name" to "陶女士", "phone" to "13900000053", "stage" to "待量房")).body()!!.data.id }
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        waitUntil({ "the customer in ${screen.texts()}" }) { "陶女士" in screen.laidOutTexts() }
        screen.tap("客户阶段")
        waitUntil({ "the stage sheet" }) { runCatching { "已报价" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        ComposeNodes.tapInDialog("已报价")
        // The view model's updateStage: the customer's stage saved.
        waitUntil({ "the stage saved" }) { runBlocking { api.getDetail(id).body()!!.data.stage } == "已报价" }

        screen.tap("退回公海")
        ComposeNodes.tapInDialog("确认退回")
        // A customer back in the pool has no owner; int answers null for the cleared field.
        waitUntil({ "the customer in the pool" }) { backend.store.table("customers").get(id)!!.int("owner_id") == null }
    }

    @Test
    fun theLatestMeasureTaskIsDeletedAfterConfirming() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "沈先生", "phone" to "13900000043")).body()!!.data.id }
        val task = backend.store.table("measure_tasks").insert(JsonObject().apply {
            // The task row is put straight into the backend with status 待量房.
            addProperty("tenant_id", 1); addProperty("customer_id", id); addProperty("status", "待量房")
        }).int("id")!!
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        // The task row's text has two spaces between the id and the status.
        waitUntil({ "the measure task in ${screen.texts()}" }) { screen.scrollList(600f); "量尺任务 #$task  待量房" in screen.laidOutTexts() }
        // The task's delete button is found by its content description, searched through each
        // node's subtree.
        fun SemanticsNode.describes(text: String): Boolean = text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || children.any { it.describes(text) }
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("删除量尺任务") }.config[SemanticsActions.OnClick].action!!()
        // The confirmation dialog's text must show before its 确定 is tapped.
        waitUntil({ "the confirmation" }) { runCatching { "删除后量尺任务将移入回收站，是否继续？" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        ComposeNodes.tapInDialog("确定")
        // The first commit's StateActionLambda and deleteMeasureTaskCoroutine: the task is gone, the page says so.
        waitUntil({ "the delete's message in ${screen.texts()}" }) { "量尺任务已移入回收站" in screen.laidOutTexts() }
        // The task's row leaves the page.
        assertTrue("量尺任务 #$task  待量房" !in screen.texts())
        // The backend's row is gone: get answers null.
        assertNull(backend.store.table("measure_tasks").get(task))
    }

    @Test
    fun aDrawingIsUploadedAndDeletedAfterConfirming() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "姚女士", "phone" to "13900000044")).body()!!.data.id }
        val activity = composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) }
        val screen = ComposeNodes(activity)
        waitUntil({ "上传图纸 in ${screen.texts()}" }) { screen.scrollList(600f); "上传图纸" in screen.laidOutTexts() }
        screen.tap("上传图纸")
        val picked = java.io.File.createTempFile("plan", ".pdf").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // The document picker is answered with the PDF's URI, as pickPhotoInSheet does for
        // pictures.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picked)))
        // The first commit's UploadDrawingAction: the file uploaded, then registered on the customer and listed.
        waitUntil({ "the drawing in ${screen.texts()}" }) { picked.name in screen.laidOutTexts() && "图纸已上传" in screen.texts() }
        // The drawing is listed by the name of the picked file.
        assertEquals(listOf(picked.name), runBlocking { api.getDrawings(id).body()!!.data }.map { it.name })
        screen.tap("删除")
        waitUntil({ "the confirmation" }) { runCatching { "删除图纸" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // The dialog's confirm button is also 删除, so the tap is made in the dialog window.
        ComposeNodes.tapInDialog("删除")
        waitUntil({ "图纸已删除 in ${screen.texts()}" }) { "图纸已删除" in screen.laidOutTexts() && picked.name !in screen.texts() }
        assertTrue(runBlocking { api.getDrawings(id).body()!!.data }.isEmpty())
    }

    @Test
    fun anAfterSaleTicketIsFiledOnTheCustomersCompletedOrder() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "孔先生", "phone" to "13900000045")).body()!!.data.id }
        // Orders of 9000 of this customer and the sales user, differing only in status.
        fun order(status: String) = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("customer_id", id); addProperty("sales_id", backend.userId("sales")); addProperty("order_status", status); addProperty("total_amount", 9000)
        }).int("id")!!
        // Only the 已完成 order may take a ticket; the 待发货 one must be left out.
        val done = order("已完成")
        order("待发货")
        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        waitUntil({ "报售后 in ${screen.texts()}" }) { screen.scrollList(600f); "报售后" in screen.laidOutTexts() }
        screen.tap("报售后")
        // The first commit's LoadAfterSaleOrders offers the completed order alone; submitAfterSale files the ticket on it.
        waitUntil({ "the order in the sheet" }) { runCatching { "订单 #$done · 已完成" in ComposeNodes.dialogTexts() }.getOrDefault(false) }
        // Exactly one order row is offered.
        assertEquals(1, ComposeNodes.dialogTexts().count { it.startsWith("订单 #") })
        ComposeNodes.tapInDialog("订单 #$done · 已完成")
        typeInDialog("类型 *", "维修")
        typeInDialog("售后问题描述 *", "平开窗关不严")
        ComposeNodes.tapInDialog("提交售后工单")
        waitUntil({ "the ticket's message in ${screen.texts()}" }) { "售后工单已提交，后勤将登记派单" in screen.laidOutTexts() }
        // The ticket is found by the completed order's id; single fails on none or several.
        val ticket = backend.store.table("after_sale_tickets").all().single { it.int("order_id") == done }
        // The ticket keeps the typed type and description and the customer's name.
        assertEquals(listOf("维修", "平开窗关不严", "孔先生"), listOf(ticket.str("type"), ticket.str("description"), ticket.str("customer_name")))
    }

    @Test
    fun theAfterSaleSheetsFieldsKeepTheirLabelsWhenAnOrderTakesTheNoOrderHintsPlace() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "褚先生", "phone" to "13900000049")).body()!!.data.id }
        // An 安装中 order, which the sheet lists once its orders are set.
        backend.store.table("orders").insert(JsonObject().apply { addProperty("customer_id", id); addProperty("sales_id", backend.userId("sales")); addProperty("order_status", "安装中") })
        val vm = viewModel(retrofit, api)
        // The sheet's first frame, before its orders load, holds the no-order hint (FormLabelContent 20, drawn outside the compiler's
        // sight); the customer's orders, set here before the next frame as the load's answer sets them in the start, put the order's
        // row in its place.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).also { started += it }.setup().get()
        activity.setContent { AfterSaleForm(id, vm) {} }
        val screen = ComposeNodes(activity)
        // The first frame shows the no-order hint.
        assertTrue(screen.laidOutTexts().any { it.startsWith("该客户暂无可报售后的订单") })
        // The API's order list is set straight into the view model's state, in place of the
        // sheet's own load.
        vm.afterSaleOrders.value = runBlocking { retrofit.create(OrderApi::class.java).getList(mapOf("customer_id" to "$id")).body()!!.data.data }
        // The loop waits for an order row in the joined texts and for isPaused to be false.
        waitUntil({ screen.texts() }) { "订单 #" in screen.laidOutTexts().joinToString() && !vm.isPaused.value }
        // After the swap, the texts ending in " *" are exactly the two field labels, in this
        // order.
        assertEquals(listOf("类型 *", "售后问题描述 *"), screen.texts().filter { it.endsWith(" *") })
    }

    @Test
    fun callsTheCustomerForItsCallRecordAndOpensTheMap() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        val id = runBlocking { api.create(mapOf("name" to "卫女士", "phone" to "13900000035", "address" to "滨江路8号")).body()!!.data.id }

        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        waitUntil { "卫女士" in screen.laidOutTexts() }
        val shadow = shadowOf(app)
        screen.tap("打电话")
        // The call-record service is started for this customer, then the number is dialled.
        val service = shadow.nextStartedService
        assertEquals(CallRecordService::class.java.name, service.component!!.className)
        assertEquals(listOf(id, "卫女士", "13900000035"), listOf(service.getIntExtra("customer_id", -1), service.getStringExtra("customer_name"), service.getStringExtra("phone_number")))
        // The dialler is opened with the customer's number as a tel: URI.
        assertEquals("tel:13900000035", shadow.nextStartedActivity.data.toString())
        screen.tap("导航")
        // The map opens a geo: URI at 0,0 that queries the encoded address.
        assertEquals("geo:0,0?q=" + android.net.Uri.encode("滨江路8号"), shadow.nextStartedActivity.data.toString())
    }

    @Test
    fun aCustomerWithoutAPhoneOpensAnEmptyDialler() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        // Created with a name only, so the customer has no phone.
        val id = runBlocking { api.create(mapOf("name" to "景先生")).body()!!.data.id }

        val screen = ComposeNodes(composeActivity { DetailScreen.showById(rememberNavController(), id, viewModel(retrofit, api)) })
        waitUntil { "景先生" in screen.laidOutTexts() }
        screen.tap("打电话")
        // Without a phone, the dialler gets a bare tel: URI.
        assertEquals("tel:", shadowOf(app).nextStartedActivity.data.toString())
    }
}
