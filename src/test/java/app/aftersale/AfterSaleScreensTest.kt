/*
 * Drives the after-sale screens under Robolectric against one Backend started for the whole class.
 * Each test signs an account in to get a Retrofit and builds its view models from that Retrofit's
 * APIs. It then mounts the screens in a NavHost holding only the routes it needs, and taps and
 * types through ComposeNodes. waitUntil polls until the screen or the backend's tables show the
 * expected state, and the assertions read those tables directly, so a check covers both what is
 * drawn and what the server stored.
 */
package app.aftersale

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.aftersale.ui.InstallViewModel
import app.aftersale.ui.MaterialUsageViewModel
import app.aftersale.ui.TicketScreen
import app.aftersale.ui.UploadHelper
import app.aftersale.ui2.AfterSaleCreateScreen
import app.aftersale.ui2.AfterSaleViewModel
import app.aftersale.ui2.AfterSaleViewModel2
import app.aftersale.ui2.HelpScreen
import app.aftersale.ui2.RuleHandler
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.orders.AfterSaleTicketScreen
import app.orders.WorkerTicketScreen
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.InstallApi
import com.brisatra.app.data.remote.api.MaterialUsageApi
import com.brisatra.app.data.remote.api.TaskExceptionApi
import com.brisatra.app.data.remote.api.OrderApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import java.io.File
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str
import java.time.LocalDate

/**
 * The after-sale pages against the backend stand-in, each in a graph of its own routes: the sales
 * side files a ticket, finds it in the list and urges it; the worker finds his tasks and tickets
 * and clocks in and submits the result.
 */
@RunWith(RobolectricTestRunner::class)
class AfterSaleScreensTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    /**
     * The backend's ticket table, read after each action to check what the server stored.
     */
    private val tickets = backend.store.table("after_sale_tickets")
    /**
     * Set only by open; reading nav or activity before open runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nav: NavHostController
    private lateinit var activity: ComponentActivity

    /** The given account's Retrofit, logged in at the stand-in. */
    private fun retrofit(username: String): Retrofit {
        // A fresh TokenStore over the application context; it is cleared first so that signedIn
        // starts without the previous test's session.
        val store = TokenStore(RuntimeEnvironment.getApplication())
        runBlocking { store.clear() }
        return backend.signedIn(store, username)
    }

    /** Compose lays out a changed lazy list when the view draws, which Robolectric doesn't: lay it out before each look. */
    private fun ComposeNodes.shows(text: String): Boolean = text in laidOutTexts()

    /**
     * Builds a new MaterialUsageViewModel on each call, over the same Retrofit as the ticket
     * screens, so material usages are posted with that account's session.
     */
    private fun usageVm(r: Retrofit) = MaterialUsageViewModel(r.create(MaterialUsageApi::class.java), r.create(TaskExceptionApi::class.java),
        UploadHelper(r.create(FileApi::class.java), RuntimeEnvironment.getApplication()))

    /**
     * The start route must be one of the routes that graph declares. nav is created inside the
     * composition by rememberNavController, so it exists only once composeActivity has composed
     * the content.
     */
    private fun open(start: String, graph: androidx.navigation.NavGraphBuilder.() -> Unit): ComposeNodes {
        activity = composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = start, builder = graph)
        }
        return ComposeNodes(activity)
    }

    /**
     * Sales files a ticket for a hand-entered customer. The form refuses it twice, first for the
     * missing description and then for the missing name and phone; the ticket is then found
     * through the status chips and urged once.
     */
    @Test
    fun salesFileATicketForAHandEnteredCustomerFindItInTheListAndUrgeIt() {
        val r = retrofit("sales")
        val afterSaleApi = r.create(AfterSaleApi::class.java)
        // The create, list and detail view models share one AfterSaleApi, so each screen talks to
        // the backend as the same signed-in sales account.
        val createVm = AfterSaleViewModel(afterSaleApi, r.create(OrderApi::class.java), r.create(CustomerApi::class.java),
            UploadHelper(r.create(FileApi::class.java), RuntimeEnvironment.getApplication()))
        val listVm = RuleHandler(afterSaleApi)
        val detailVm = AfterSaleViewModel2(afterSaleApi)
        // The create route reads customerId and the detail route reads id from the path; the !!
        // and toInt throw if either is missing or not a number.
        val screen = open("after-sale") {
            composable("after-sale") { HelpScreen(nav, listVm) }
            composable("after-sale/create/{customerId}") { AfterSaleCreateScreen(nav, it.arguments?.getString("customerId")!!.toInt(), createVm) }
            composable("after-sale/{id}") { AfterSaleTicketScreen(nav, it.arguments?.getString("id")!!.toInt(), detailVm) }
        }
        // Walks from the list into the create form without an order, with a hand-entered customer;
        // only the type is filled in before the first submit.
        screen.tap("报售后")
        screen.tap("无订单售后")
        screen.tap("手动录入新客户")
        screen.type("类型 *", "维修")
        // The submit label is the first commit's (ButtonContentLambda kind 3); an empty description is refused.
        screen.tap("提交售后工单（后勤登记派单）")
        waitUntil { screen.shows("类型和问题描述必填") }
        screen.type("问题描述 *", "卧室推拉窗滑轮异响")
        screen.tap("提交售后工单（后勤登记派单）")
        // Name and phone are required for a hand-entered customer.
        waitUntil { screen.shows("请填写客户姓名") }
        screen.type("客户姓名 *", "王先生")
        screen.type("联系电话 *", "13900000001")
        screen.tap("提交售后工单（后勤登记派单）")
        // A successful submit returns to the list route, and the list shows the new ticket.
        waitUntil { nav.currentDestination?.route == "after-sale" && screen.shows("王先生") }
        // single throws unless exactly one stored ticket carries this customer name, which is why
        // the name is unique to this test.
        val stored = tickets.all().single { it.str("customer_name") == "王先生" }
        // Dispatched at once to the tenant's worker.
        assertEquals(listOf("已派工", backend.userId("worker")), listOf(stored.str("status"), stored.int("worker_id")))
        // The list is the first commit's body (SalesPageLambda kind 3): a status chip reloads it, empty for 已完成.
        screen.tap("已完成")
        // The list for the chip 已完成 shows its empty-list text, because the new ticket is
        // dispatched, not completed.
        waitUntil { screen.shows("暂无售后工单") }
        screen.tap("全部")
        waitUntil { screen.shows("王先生") }

        screen.tap("王先生")
        // The first commit's ticket content (AfterSaleFormLambda mode 1) with its urge label (ActionButtonContent 15).
        waitUntil { screen.shows("催办一下") }
        screen.tap("催办一下")
        // The detail shows the urge count once the backend has counted the urge.
        waitUntil { screen.shows("1 次") }
        assertEquals(1, tickets.get(stored.int("id")!!)!!.int("urge_count"))
    }

    /**
     * Sales picks a customer by search. One with no orders gets a hint that switches the form to
     * the order-less mode; the other gets only her shipped order to file against.
     */
    @Test
    fun salesFileATicketOnTheShippedOrderOfACustomerFoundBySearch() {
        val r = retrofit("sales")
        val sales = backend.users.first { it.str("username") == "sales" }!!
        // Inserts a customer owned by the sales account in its tenant and returns the new row's
        // id; the !! throws if the backend returns none.
        fun customer(name: String, phone: String) = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", sales.int("tenant_id")); addProperty("owner_id", sales.int("id")); addProperty("name", name); addProperty("phone", phone)
        }).int("id")!!
        // 钱先生 gets no orders, so picking him shows the hint.
        customer("钱先生", "13900000003")
        val customerId = customer("郑女士", "13900000002")
        val orders = backend.store.table("orders")
        fun order(customer: Int, status: String) = orders.insert(JsonObject().apply {
            addProperty("customer_id", customer); addProperty("sales_id", sales.int("id")); addProperty("order_status", status); addProperty("total_amount", 8000)
        }).int("id")!!
        // Three orders: one shipped and one still waiting, both for 郑女士, plus one shipped order
        // for another customer id (customerId + 100). Only the first may appear in the picker.
        val shipped = order(customerId, "已发货")
        order(customerId, "待发货")
        order(customerId + 100, "已发货")
        val createVm = AfterSaleViewModel(r.create(AfterSaleApi::class.java), r.create(OrderApi::class.java), r.create(CustomerApi::class.java),
            UploadHelper(r.create(FileApi::class.java), RuntimeEnvironment.getApplication()))
        // The create screen opens with customer id 0, and the customer is then picked by search on
        // the screen.
        val screen = open("create") { composable("create") { AfterSaleCreateScreen(nav, 0, createVm) } }
        // The first commit's search (AfterSaleInputHandler kind 0); a customer with no deal order gets the first commit's
        // hint, whose link turns the form to 无订单售后.
        screen.type("搜索客户", "钱")
        // The row is matched by its full text as shown, trailing space included.
        waitUntil { screen.shows("钱先生 13900000003 ") }
        screen.tap("钱先生 13900000003 ")
        waitUntil { screen.shows("可切换到上方「无订单售后」直接报单") }
        screen.tap("可切换到上方「无订单售后」直接报单")
        waitUntil { screen.shows("无订单售后：不关联成交订单，提交后由后勤登记派工。") }
        // Back to a deal order, 重选 on the picked customer (selectedCustomerRow) and another search; its order rows
        // (orderLoadEffect, OrderRowContent) are only the customer's shipped, installing or completed orders.
        screen.tap("成交订单售后")
        screen.tap("重选")
        screen.type("搜索客户", "郑")
        waitUntil { screen.shows("郑女士 13900000002 ") }
        screen.tap("郑女士 13900000002 ")
        waitUntil { screen.shows("订单 #$shipped · 已发货") }
        // Exactly one order row is listed. The waiting order and the other customer's shipped
        // order are both left out.
        assertEquals(1, screen.texts().count { it.startsWith("订单 #") })
        screen.tap("订单 #$shipped · 已发货")
        screen.type("类型 *", "维修")
        screen.type("问题描述 *", "推拉窗漏风")
        screen.tap("提交售后工单（后勤登记派单）")
        // Submitting stores a ticket tied to the shipped order; the wait ends only once that row
        // exists.
        waitUntil { tickets.all().any { it.int("order_id") == shipped } }
        assertEquals("郑女士", tickets.all().single { it.int("order_id") == shipped }.str("customer_name"))
    }

    /**
     * The worker sees today's install task and only his own after-sale ticket. He clocks in,
     * attaches one photo and submits the result, and the stored ticket moves to 待验收 with the
     * solution and fee he entered.
     */
    @Test
    fun theWorkerSeesTodaysTaskAndHisTicketThenClocksInAndSubmitsTheResult() {
        val r = retrofit("worker")
        val workerId = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        // scheduled_time is built from LocalDate.now(), so the task always falls on the day the
        // test runs and is counted under the today chip.
        backend.store.table("install_tasks").insert(JsonObject().apply {
            addProperty("worker_id", workerId); addProperty("status", "待安装"); addProperty("customer_name", "陈女士")
            addProperty("scheduled_time", "${LocalDate.now()} 09:00:00"); addProperty("address", "幸福路1号")
        })
        val id = tickets.insert(JsonObject().apply {
            addProperty("worker_id", workerId); addProperty("status", "已派工"); addProperty("customer_name", "周先生")
            addProperty("type", "维修"); addProperty("description", "纱窗破损"); addProperty("urge_count", 0)
        }).int("id")!!
        tickets.insert(JsonObject().apply { addProperty("worker_id", workerId + 100); addProperty("status", "已派工"); addProperty("customer_name", "别人的客户") })
        val afterSaleApi = r.create(AfterSaleApi::class.java)
        // The task list needs InstallApi, AfterSaleApi and an AuthRepository over the same
        // Retrofit. The ticket view model is the one from app.aftersale.ui, not the ui2 one used
        // by sales.
        val listVm = InstallViewModel(r.create(InstallApi::class.java), afterSaleApi, AuthRepository(r.create(AuthApi::class.java), TokenStore(RuntimeEnvironment.getApplication())))
        val ticketVm = app.aftersale.ui.AfterSaleViewModel(afterSaleApi, UploadHelper(r.create(FileApi::class.java), RuntimeEnvironment.getApplication()))
        val screen = open("worker_tasks") {
            composable("worker_tasks") { TicketScreen(nav, listVm) }
            composable("worker_after_sale/{id}") { WorkerTicketScreen(nav, it.arguments?.getString("id")!!.toInt(), ticketVm, usageVm(r)) }
        }
        waitUntil { screen.shows("陈女士") }
        // The today chip counts the one task inserted above.
        assertTrue("今天 1" in screen.texts())
        // The search hint and the card's 打电话 are the first commit's (SectionContentLambda kind 14, ActionButtons 21).
        assertTrue("搜索：手机号 / 地址 / 小区 / 客户名" in screen.texts() && "打电话" in screen.texts())
        // A day chip reloads the day's tasks.
        screen.tap("明天 0")
        waitUntil { screen.shows("该日期暂无安装任务") }

        screen.tap("售后任务")
        waitUntil { screen.shows("周先生") }
        assertTrue("别人的客户" !in screen.texts())
        screen.tap("周先生")
        waitUntil { screen.shows("到场打卡") }
        screen.tap("到场打卡")
        waitUntil { screen.shows("状态：处理中") }
        // A site photo picked through the first commit's PickImageAction is uploaded onto the ticket's site photos.
        screen.tap("现场照片 0/9")
        // A 64-byte temp file holding the bytes 0 to 63, enough to upload as the picked photo.
        val picked = File.createTempFile("site", ".jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Answers the picker the tap just started: Robolectric's shadow takes that started intent
        // and delivers RESULT_OK with the file's URI as data.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // The counter goes from 0/9 to 1/9 once the upload lands on the ticket.
        waitUntil { screen.shows("现场照片 1/9") }
        screen.type("处理说明", "已更换纱网")
        screen.type("费用名称", "纱网")
        screen.type("金额", "35")
        screen.tap("提交处理结果")
        waitUntil { screen.shows("已提交处理结果，待后勤验收") }
        assertEquals("待验收", tickets.get(id)!!.str("status"))
        assertEquals("已更换纱网", tickets.get(id)!!.str("solution"))
        // fee_total is compared with zero tolerance, so the single 35 fee must be stored as
        // exactly 35.0.
        assertEquals(35.0, tickets.get(id)!!.get("fee_total").asDouble, 0.0)
    }

    /**
     * The worker registers one material for a ticket already in progress, then submits the ticket
     * as unfinished, which returns it to 待派工 with the reason stored.
     */
    @Test
    fun theWorkerRegistersTheMaterialsOfHisTicketThenSubmitsItUnfinished() {
        val r = retrofit("worker")
        val workerId = backend.users.first { it.str("username") == "worker" }!!.int("id")!!
        // The ticket starts in 处理中, so no clock-in is needed before materials can be registered.
        val id = tickets.insert(JsonObject().apply {
            addProperty("worker_id", workerId); addProperty("status", "处理中"); addProperty("customer_name", "吴女士"); addProperty("type", "维修")
        }).int("id")!!
        val ticketVm = app.aftersale.ui.AfterSaleViewModel(r.create(AfterSaleApi::class.java), UploadHelper(r.create(FileApi::class.java), RuntimeEnvironment.getApplication()))
        val screen = open("ticket") { composable("ticket") { WorkerTicketScreen(nav, id, ticketVm, usageVm(r)) } }
        waitUntil { screen.shows("用料 0 项") }
        screen.tap("登记用料")
        waitUntil { screen.shows("膨胀螺丝") }
        screen.tap("膨胀螺丝")
        // The quantity's 加 is the first commit's icon button (PresetContentLambda 26).
        fun SemanticsNode.describes(text: String): Boolean = text in config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || children.any { it.describes(text) }
        // Presses the first clickable node whose tree describes 加 by calling its OnClick action
        // directly. After this single press, the stored quantity checked below is 2.0.
        screen.nodes().first { SemanticsActions.OnClick in it.config && it.describes("加") }.config[SemanticsActions.OnClick].action!!()
        // Lets the state change from the press settle before 提交 is tapped.
        ComposeNodes.idle()
        screen.tap("提交")
        waitUntil { screen.shows("用料 1 项") }
        // single() throws unless the material_usages table holds exactly one row, the one just
        // submitted.
        val stored = backend.store.table("material_usages").all().single()
        assertEquals(listOf("after_sale", id, "膨胀螺丝", 2.0, "待确认"),
            listOf(stored.str("biz_type"), stored.int("biz_id"), stored.str("material_name"), stored.get("quantity").asDouble, stored.str("status")))
        // 提交未完工 (the first commit's SubmitUnfinishedAction) sends the ticket back to dispatch.
        screen.type("未完工原因", "缺少配件")
        screen.tap("提交未完工")
        // Waits on the backend row rather than the screen, because the check is that the ticket
        // went back to dispatch.
        waitUntil { tickets.get(id)!!.str("status") == "待派工" }
        assertEquals("缺少配件", tickets.get(id)!!.str("unfinished_reason"))
    }
}
