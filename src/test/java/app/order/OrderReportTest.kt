package app.order

import java.net.URI
import com.brisatra.app.BuildConfig
import app.di.AppComponent
import app.location.UserSession
import app.customer.OrderDraftRepository
import kotlinx.coroutines.runBlocking
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.startAndSignIn
import com.brisatra.app.ui.main.MainActivity
import app.auth2.TokenStore
import org.robolectric.RuntimeEnvironment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str

/** The order report page (route "order/create", the first commit's form ReportFormContent) and the order list, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderReportTest {
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() {
        backend.stop()
        UserSession.clear()
    }

    private fun userId(name: String) = backend.users.first { it.str("username") == name }!!.int("id")!!

    /** From the start, as the program routes it: 订单 (order tracking), an early stage with no order, 去新建, and [customer] picked in the picker. */
    private fun newOrderFor(customer: String): Pair<MainActivity, ComposeNodes> {
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        val (activity, nav, screen) = startAndSignIn("sales")
        waitUntil { "订单" in screen.texts() }
        screen.tap("订单")
        waitUntil { "待下单" in screen.texts() }
        screen.tap("待下单")
        waitUntil { "去新建" in screen.texts() }
        screen.tap("去新建")
        waitUntil { nav.currentDestination?.route == "order/create" && "请选择客户" in screen.texts() }
        screen.tap("请选择客户")
        // The picker is a dialog, a window of its own.
        waitUntil { runCatching { ComposeNodes.tapInDialog(customer) }.isSuccess }
        return activity to screen
    }

    @Test
    fun theSalesUserReportsAnOrderForHisCustomer() {
        backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("owner_id", userId("sales")); addProperty("name", "林女士"); addProperty("phone", "13900001111")
        })
        val (activity, screen) = newOrderFor("林女士  13900001111")
        waitUntil { "林女士" in screen.texts() }
        screen.type("签单金额", "12800")
        screen.type("系列（如 90 断桥）", "90 断桥")
        screen.tap("提交报单")
        waitUntil { backend.store.table("orders").all().isNotEmpty() }
        val stored = backend.store.table("orders").all().single()
        assertEquals("林女士", stored.str("customer_name"))
        assertEquals(12800.0, stored.get("total_amount").asDouble, 0.0)
        assertEquals("待审核", stored.str("report_status"))
        assertEquals("90 断桥", JsonParser.parseString(stored.str("product_details")).asJsonObject.get("series").asString)
        activity.finish()
    }

    @Test
    fun theMeasureTasksConfigurationFillsTheScreenLinesWhoseCardsOfferTheLibrarysModelsAndGoesIntoTheLocalDraft() {
        val customerId = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("owner_id", userId("sales")); addProperty("name", "周先生"); addProperty("phone", "13900002222")
        }).int("id")
        // The customer's measure task, with the product configuration the stand-in holds for it.
        backend.store.table("measure_tasks").insert(JsonParser.parseString(
            """{"tenant_id":1,"customer_id":$customerId,"status":"已完成","config":{"series":"80 系列","glass":"双层中空",""" +
                """"screens":[{"hole_label":"主卧窗","model_name":"金刚网","unit_price":120.0}]}}"""
        ).asJsonObject)
        // The product library's screen category and its model, which each screen line's card offers.
        val category = backend.store.table("product_categories").insert(JsonObject().apply { addProperty("tenant_id", 1); addProperty("name", "纱窗") }).int("id")
        backend.store.table("product_models").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("category_id", category); addProperty("name", "金刚网"); addProperty("sale_price", 120.0); addProperty("price_type", "piece")
        })
        val (activity, screen) = newOrderFor("周先生  13900002222")
        // The task's screen line shows as the form's first screen card, with the library's model as a chip.
        waitUntil { "纱窗 1" in screen.texts() && "金刚网 ¥120/个" in screen.texts() && "所属洞口" in screen.texts() }
        screen.tap("保存草稿")
        waitUntil { "草稿已保存" in screen.texts() }
        val repo = (appSignedIn("sales").generatedComponent() as AppComponent).orderRepositoryProvider.get() as OrderDraftRepository
        val draft = runBlocking { repo.draftDao.getAll() }.single()
        assertEquals(customerId, draft.customerId)
        val config = JsonParser.parseString(draft.productDetails).asJsonObject
        assertEquals("80 系列", config.get("series").asString)
        assertEquals("双层中空", config.get("glass").asString)
        assertEquals("主卧窗 金刚网 120", config.getAsJsonArray("screens").single().asString)
        activity.finish()
    }

    @Test
    fun theSalesUserOpensHisOrdersAndTheStatusTabFiltersThem() {
        val sales = userId("sales")
        for ((customer, status) in listOf("林女士" to "待审核", "王先生" to "已驳回", "赵女士" to "待审核")) backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("sales_id", sales); addProperty("customer_name", customer)
            addProperty("total_amount", 12800.0); addProperty("report_status", status); addProperty("created_at", now())
        })
        // From the start: the workbench's 报单 figure opens the order list over its period (today, the period's last
        // day, included), then the status tab 已驳回 (OrderListActions' selectReportStatus).
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        val (activity, _, screen) = startAndSignIn("sales")
        waitUntil { screen.texts().any { it.startsWith("报单 3 ") } }
        screen.tap(screen.texts().first { it.startsWith("报单 3 ") })
        waitUntil { "共 3 单" in screen.texts() }
        screen.tap("已驳回")
        waitUntil { "共 1 单" in screen.texts() && "王先生" in screen.texts() }
        assertFalse(screen.texts().any { it == "林女士" || it == "赵女士" })
        activity.finish()
    }
}
