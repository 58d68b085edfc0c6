/*
 * Renders DashboardScreen in a bare ComponentActivity with its own NavHost, after a real login
 * through AuthRepository against one Backend shared by the whole class. Each test first seeds rows
 * straight into the server's tables, then calls open(), then waits for the texts those rows should
 * produce. open() builds the Retrofit client, logs in, fills UserSession, builds
 * DashboardViewModel2 from seven APIs and sets the content. All destinations other than dashboard
 * are empty, so taps are checked only by the route and arguments they reach. tearDown clears the
 * token and UserSession, but the server and its rows live on across tests.
 */
package app.dashboard2

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.location.UserSession
import app.remote.AuthInterceptor
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.tapOnTop
import app.ui.ComposeNodes.Companion.typeInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.endInfiniteAnimations
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CallApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.DashboardApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.NotificationApi
import com.brisatra.app.data.remote.api.PerformanceApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str

/** The sales staff's home against the backend stand-in: the month's leaderboard from the orders, the user's notifications, a reload on resume, and the way to the message list. */
@RunWith(RobolectricTestRunner::class)
class DashboardScreenTest {
    companion object {
        /**
         * A single server for the class. Rows seeded by one test are still present in later tests,
         * so assertions count live rows or filter by owner and date instead of expecting empty
         * tables.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())
    /**
     * Both are set by open() and then read by the tests for routes, arguments and lifecycle calls;
     * using either before open() throws.
     */
    private lateinit var nav: NavHostController
    private lateinit var activity: ActivityController<ComponentActivity>

    @After
    fun tearDown() {
        // Only the token and UserSession are cleared; the server keeps running and keeps every
        // seeded row.
        runBlocking { store.clear() }
        UserSession.clear()
    }

    @Test
    fun ranksTheMonthsOrdersAndShowsTheUsersNotifications() {
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!
        // Each order belongs to tenant 1 and is created now, so it falls in the current month; the
        // status defaults to in-progress unless one is given.
        fun order(salesId: Int, amount: Double, status: String = "进行中") = backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1)
            addProperty("sales_id", salesId)
            addProperty("contract_amount", amount)
            addProperty("order_status", status)
            addProperty("created_at", now())
        })
        order(sales, 30000.0)
        order(manager, 50000.0)
        // A cancelled order with the largest amount; the expected ranking leaves it out, so the
        // sales user stays at 30000.
        order(sales, 99999.0, "已取消")
        fun notice(userId: Int, title: String) = backend.store.table("notifications").insert(JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("title", title)
            addProperty("read", 0)
            addProperty("created_at", now())
        })
        notice(sales, "新客户分配")
        // A notice for the manager, which must not appear in the sales user's list.
        notice(manager, "经理的消息")

        val screen = ComposeNodes(open())
        waitUntil { "● 新客户分配  " in screen.texts() }
        val texts = screen.texts()
        // Ranked by amount: the manager's 50000 comes first and the sales user's 30000 second,
        // marked as the viewer's own. Unread is 1 because only notices for the signed-in user
        // count.
        assertTrue(texts.containsAll(listOf("sales", "1. 王经理  ¥50000.00", "2. 李销售  ¥30000.00（我）", "最新消息（未读 1）")))
        assertFalse(texts.any { "经理的消息" in it })

        // Back in front, the workbench loads again (the resume observer) and shows what came meanwhile.
        notice(sales, "回来后的消息")
        // Runs the activity through pause, stop, start and resume so the resume path reloads; the
        // notice added meanwhile raises unread to 2.
        activity.pause().stop().start().resume()
        waitUntil({ screen.texts() }) { "● 回来后的消息  " in screen.texts() }
        assertTrue("最新消息（未读 2）" in screen.texts())

        // The All link on the messages card must navigate to the messages tab.
        screen.tap("全部")
        waitUntil { nav.currentDestination?.route == "messages_tab" }
        assertEquals("messages_tab", nav.currentDestination?.route)
    }

    @Test
    fun showsTheMonthsSalesFiguresAndOpensTheNewCustomersOfItsRange() {
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("owner_id", sales); addProperty("name", "新客户甲"); addProperty("created_at", now())
        })
        val screen = ComposeNodes(open())
        waitUntil { screen.texts().any { it.startsWith("新增客户") } }
        val texts = screen.texts()
        assertTrue(texts.any { it.startsWith("销售额 ¥") && "回款 ¥" in it })
        val newCustomers = texts.first { it.startsWith("新增客户") }
        // The check is at least 1 rather than exactly 1 because other tests seed customers created
        // now into the same server.
        assertTrue(newCustomers.removePrefix("新增客户 ").toInt() >= 1)

        screen.tap(newCustomers)
        waitUntil { nav.currentDestination?.route?.startsWith("customers?") == true }
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals("new", args.getString("stat"))
        assertEquals("mine", args.getString("scope"))
        // The range starts on the first of the current month; only the first ten characters, the
        // date, are compared, since start may carry a time.
        assertEquals(java.time.LocalDate.now().withDayOfMonth(1).toString(), args.getString("start")!!.take(10))
    }

    @Test
    fun showsTheWorkbenchsTargetFollowUpsDueAndOrderSheetsToConfirm() {
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val today = java.time.LocalDate.now()
        fun customer(name: String, nextFollowAt: String, owner: Int = sales) = backend.store.table("customers").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("owner_id", owner); addProperty("name", name); addProperty("next_follow_at", nextFollowAt)
        })
        customer("今天要跟的", "$today 10:00")
        customer("拖了的", "${today.minusDays(3)} 09:00")
        // Due today, three days overdue and due next week, all for the sales user, plus one due
        // today for the manager. Only the first two should show, each in its own group with a
        // count of 1.
        customer("下周的", "${today.plusDays(7)} 09:00")
        customer("经理的客户", "$today 10:00", backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!)
        backend.store.table("performance_targets").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("user_id", sales); addProperty("period_type", "month")
            addProperty("period", today.withDayOfMonth(1).toString()); addProperty("target_amount", 80000.0)
        })
        fun task(name: String, orderId: Int?, audit: String? = null) = backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("created_by", sales); addProperty("customer_name", name)
            addProperty("order_id", orderId); addProperty("finance_audit_status", audit)
        })
        // Linked to order 41 with no finance audit status: the only task expected in the
        // to-confirm group.
        task("待确认甲", 41)
        task("已送财务", 42, "pending")
        // A task already pending with finance and a task with no order must both stay off the
        // list.
        task("没下单", null)

        val screen = ComposeNodes(open())
        waitUntil { "今日待跟进 1" in screen.texts() }
        val texts = screen.texts()
        assertTrue(texts.any { it.startsWith("目标 ¥80000.00  已完成 ¥") })
        assertTrue(texts.containsAll(listOf("今天要跟的  ", "逾期未跟进 1", "拖了的  ${today.minusDays(3)}", "待确认下单 1", "待确认甲")))
        assertFalse(texts.any { "下周的" in it || "经理的客户" in it || "已送财务" in it })

        screen.tap("待确认甲")
        waitUntil { nav.currentDestination?.route == "order/{id}/timeline" }
        // Tapping the pending task opens the timeline of its order, with the id argument 41.
        assertEquals("41", nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    @Test
    fun picksACustomRangeAndLoadsItsFigures() {
        val sales = backend.users.first { it.str("username") == "sales" }!!.int("id")!!
        val lastMonth = java.time.LocalDate.now().minusMonths(1)
        // First and last day of the previous month; both seeded customers are created on its 15th,
        // inside that range.
        val (first, last) = lastMonth.withDayOfMonth(1) to lastMonth.withDayOfMonth(lastMonth.lengthOfMonth())
        listOf("上月客户甲", "上月客户乙").forEach { name ->
            backend.store.table("customers").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("owner_id", sales); addProperty("name", name); addProperty("created_at", "${lastMonth.withDayOfMonth(15)} 10:00:00")
            })
        }
        val screen = ComposeNodes(open())
        waitUntil { screen.texts().any { it.startsWith("新增客户") } }
        // The date dialog is given typed digits in month-day-year order with no separators, so a
        // month's first day is typed as MM01yyyy.
        val typed = java.time.format.DateTimeFormatter.ofPattern("MMddyyyy")
        screen.tap("自定义")
        typeInDialog(first.format(typed))
        tapInDialog("下一步")
        typeInDialog(last.format(typed))
        tapInDialog("确定")
        // Exactly 2: this is the only test that seeds customers dated in the previous month; the
        // others create theirs now.
        waitUntil { "新增客户 2" in screen.texts() }
        assertTrue("$first ~ $last" in screen.texts())

        screen.tap("新增客户 2")
        waitUntil { nav.currentDestination?.route?.startsWith("customers?") == true }
        val args = nav.currentBackStackEntry!!.arguments!!
        // The new-customer link carries the custom range, so start and end must match the first
        // and last day that were picked.
        assertEquals(first.toString() to last.toString(), args.getString("start")!!.take(10) to args.getString("end")!!.take(10))
    }

    @Test
    fun aManagerPicksOneSalespersonAndSeesTheirFigures() {
        fun id(username: String) = backend.users.first { it.str("username") == username }!!.int("id")!!
        listOf(id("sales"), id("sales_manager")).forEach { owner ->
            backend.store.table("customers").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("owner_id", owner); addProperty("name", "客户$owner"); addProperty("created_at", now())
            })
        }
        // Counts tenant-1 customers that have an owner, either for one owner or for everyone when
        // null. It reads the live table, so expected totals follow whatever earlier tests
        // inserted.
        fun owned(owner: Int?) = backend.store.table("customers").all().count { it.int("tenant_id") == 1 && it.int("owner_id") != null && (owner == null || it.int("owner_id") == owner) }
        val screen = ComposeNodes(open("sales_manager"))
        // The manager starts on the team's figures; 指定销售 shows the member pick (SalesUserDropdown, loaded by SalesListLoader).
        waitUntil({ screen.texts() }) { "客户总数 ${owned(null)}" in screen.texts() }
        screen.tap("指定销售")
        // Finds the member picker as the clickable editable field whose text is the placeholder;
        // it is a lambda so each call searches again after recomposition.
        val field = { screen.nodes().firstOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.EditableText)?.text == "请选择" } }
        waitUntil({ screen.texts() }) { field() != null }
        field()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Retries the tap on the top-most node showing the member's name until the popup has its
        // rows; runCatching turns each failed tap into a retry.
        waitUntil({ "the member rows: ${screen.texts()}" }) { runCatching { tapOnTop("李销售") }.isSuccess }
        waitUntil({ screen.texts() }) { "客户总数 ${owned(id("sales"))}" in screen.texts() }
        // The manager's own customer makes the team total larger than one member's total, so the
        // switch is visible.
        assertTrue(owned(id("sales")) < owned(null))
    }

    private fun open(username: String = "sales"): ComponentActivity {
        // Keeps the app's base URL but swaps its port for the Backend's. AuthInterceptor wraps the
        // same store that login fills.
        val retrofit = Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(store, 0)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        // Every seeded user logs in with the same password; getOrThrow fails the test if login
        // does not succeed.
        runBlocking { AuthRepository(retrofit.create(AuthApi::class.java), store).login(username, "123456").getOrThrow() }
        // UserSession is filled with the user's id, and the username for both remaining fields.
        UserSession.save(backend.users.first { it.str("username") == username }!!.int("id")!!, username, username)
        val vm = DashboardViewModel2(retrofit.create(DashboardApi::class.java), retrofit.create(PerformanceApi::class.java),
            retrofit.create(CustomerApi::class.java), retrofit.create(CallApi::class.java), retrofit.create(NotificationApi::class.java),
            retrofit.create(UserApi::class.java), retrofit.create(MeasureApi::class.java))
        // The manager's member menu is a popup, which polls its place on every frame: hold infinite animations (BackendApis.kt).
        if (username != "sales") endInfiniteAnimations()
        // setup() brings the activity up to resumed, so the lifecycle cycle in the first test
        // starts from there.
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity.get().setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "dashboard") {
                composable("dashboard") { DashboardScreen(nav, vm) }
                composable("messages_tab") {}
                composable("order/{id}/timeline") {}
                // Declares all five query arguments, so after the new-customer tap the test can
                // read stat, scope, start and end from the entry's arguments.
                composable("customers?stat={stat}&start={start}&end={end}&scope={scope}&memberId={memberId}") {}
            }
        }
        // Lets pending work settle before returning, so each test's first wait starts from a
        // composed screen.
        idle()
        return activity.get()
    }
}
