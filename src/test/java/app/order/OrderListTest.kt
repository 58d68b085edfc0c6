/*
 * Robolectric tests of the order list that KpiActions.show renders around an OrderListViewModel,
 * run against a local Backend. Each test seeds rows in the Backend's orders table and only then
 * builds the view model from the signed-in component's OrderApi and UserApi providers, so that its
 * first load already sees them. The screen is then put in a compose activity and polled with
 * waitUntil until its texts match. After each test the activities are closed, the Backend is
 * stopped and the session is cleared.
 */
package app.order

import java.net.URI
import com.brisatra.app.BuildConfig
import androidx.navigation.compose.rememberNavController
import app.di.AppComponent
import app.kpi.KpiActions
import app.location.UserSession
import app.order.compose.OrderListViewModel
import app.camera.NoneResult
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.appSignedIn
import app.ui.composeActivity
import app.ui.closeComposeActivities
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str
import java.time.LocalDate

/** The order list the workbench opens (one member's orders of the month), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OrderListTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh Backend with empty order
     * rows, listening on the port of BASE_URL that the app's API clients call.
     */
    private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

    @After
    fun stop() {
        // The screens are closed before the Backend stops, so they are gone before the server they
        // load from.
        closeComposeActivities()
        backend.stop()
        // UserSession is shared across tests, and the first test sets its permissions, so it is
        // reset here to keep that from reaching later tests.
        UserSession.clear()
    }

    /**
     * Looks up the id of a seeded user by username; it throws if no user has that name or the row
     * has no id.
     */
    private fun userId(name: String) = backend.users.first { it.str("username") == name }!!.int("id")!!

    /**
     * Inserts one order for tenant 1 and returns the stored row, whose id callers read. By default
     * the amount is 12800.0, the report status is 待审核 and there is no source.
     */
    private fun order(salesId: Int, customer: String, createdAt: String, amount: Double = 12800.0, status: String = "待审核", source: String? = null) = backend.store.table("orders").insert(JsonObject().apply {
        addProperty("tenant_id", 1); addProperty("sales_id", salesId); addProperty("customer_name", customer)
        addProperty("total_amount", amount); addProperty("report_status", status); addProperty("created_at", createdAt)
        // Gson's addProperty with a null String stores a JSON null, which the card shows as 来源：-
        // in the first test.
        addProperty("source", source)
    })

    @Test
    fun theWorkbenchLinkListsTheMembersOrdersOfTheMonth() {
        val component = appSignedIn("sales_manager").generatedComponent() as AppComponent
        // The session holds only the member permission while the member-scoped list is opened.
        UserSession.permissions = setOf(UserSession.memberPermission)
        // Only this row is both the member's and inside this month; the next two are another
        // user's order this month and the member's order in 2020.
        val own = order(userId("sales"), "林女士", now()).int("id")
        order(userId("sales_manager"), "王先生", now())
        order(userId("sales"), "去年的客户", "2020-01-05 10:00:00")
        val vm = OrderListViewModel(component.orderApiProvider.get() as OrderApi, component.userApiProvider.get() as UserApi)
        // The view model's own first load (no filter) is answered before the page applies the route's filter.
        waitUntil { vm.orderList.value !is NoneResult }
        // The route's range runs from midnight on the 1st of this month to midnight on the 1st of
        // the next month, so a 17th still falls inside it.
        val month = LocalDate.now().withDayOfMonth(1)
        val screen = ComposeNodes(composeActivity {
            // The arguments are the range start and end, the scope "member", the member's id and
            // the prepared view model.
            KpiActions.show(rememberNavController(), "$month 00:00:00", "${month.plusMonths(1)} 00:00:00", "member", userId("sales"), vm)
        })
        // The row's number, source and salesperson lines are the first commit's card (OrderCardContent2).
        waitUntil { screen.laidOutTexts().containsAll(listOf("林女士", "订单 #$own", "来源：-")) && "共 1 单" in screen.texts() }
        // This checks all texts, laid out or not, so neither excluded customer is anywhere in the
        // tree.
        assertFalse(screen.texts().any { "王先生" in it || "去年的客户" in it })
    }

    @Test
    fun theFilterSheetNarrowsByReportStatusAndSortsByAmount() {
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        order(userId("sales"), "小额客户", now(), 5000.0)
        order(userId("sales"), "大额客户", now(), 30000.0)
        order(userId("sales"), "驳回客户", now(), 9000.0, "已驳回")
        val vm = OrderListViewModel(component.orderApiProvider.get() as OrderApi, component.userApiProvider.get() as UserApi)
        // Null start and end open the list with no period, so all three orders count.
        val screen = ComposeNodes(composeActivity { KpiActions.show(rememberNavController(), null, null, viewModel = vm) })
        waitUntil { "共 3 单" in screen.laidOutTexts() }
        screen.tap("筛选")
        // The filter sheet opens in a dialog window some time after the tap, so the tap is retried
        // until the option can be found.
        waitUntil { runCatching { tapInDialog("待审核") }.isSuccess }
        tapInDialog("金额（高→低）")
        tapInDialog("确定")
        waitUntil { "共 2 单" in screen.laidOutTexts() }
        // Every seeded customer name ends with 客户, so this keeps the rows' names in display order:
        // 30000 sorts before 5000, and the rejected 9000 row is filtered out.
        val names = screen.laidOutTexts().filter { it.endsWith("客户") }
        assertEquals(listOf("大额客户", "小额客户"), names)
    }

    @Test
    fun theFilterSheetNarrowsBySource() {
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        order(userId("sales"), "小区客户", now(), source = "小区推广")
        order(userId("sales"), "门店客户", now(), source = "门店自然客")
        val vm = OrderListViewModel(component.orderApiProvider.get() as OrderApi, component.userApiProvider.get() as UserApi)
        val screen = ComposeNodes(composeActivity { KpiActions.show(rememberNavController(), null, null, viewModel = vm) })
        waitUntil { "共 2 单" in screen.laidOutTexts() }
        screen.tap("筛选")
        // Only the 小区推广 row keeps its source, so the count drops from 2 to 1.
        waitUntil { runCatching { tapInDialog("小区推广") }.isSuccess }
        tapInDialog("确定")
        waitUntil { "共 1 单" in screen.laidOutTexts() }
        assertEquals(listOf("小区客户"), screen.laidOutTexts().filter { it.endsWith("客户") })
    }

    /** 进行中 leaves out finished orders on the device: a page of finished orders only keeps 加载更多 for the pages after it. */
    @Test
    fun inProgressLoadsPastAPageOfFinishedOrders() {
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        order(userId("sales"), "进行中甲", "2026-03-01 10:00:00")
        // Forty finished rows come between the newest and the oldest in-progress rows, with
        // created_at seconds 00 through 39 so that no two timestamps are equal.
        repeat(40) {
            // These rows are inserted directly because order() sets no order_status, and 已完成 is
            // what the 进行中 tab leaves out.
            backend.store.table("orders").insert(JsonObject().apply {
                addProperty("tenant_id", 1); addProperty("sales_id", userId("sales")); addProperty("customer_name", "完工客户")
                addProperty("order_status", "已完成"); addProperty("created_at", "2026-02-01 10:00:%02d".format(it))
            })
        }
        order(userId("sales"), "进行中乙", "2026-01-01 10:00:00")
        val vm = OrderListViewModel(component.orderApiProvider.get() as OrderApi, component.userApiProvider.get() as UserApi)
        val screen = ComposeNodes(composeActivity { KpiActions.show(rememberNavController(), null, null, viewModel = vm) })
        // Unfiltered, all 42 rows are counted: two in progress and forty finished.
        waitUntil { "共 42 单" in screen.laidOutTexts() }
        screen.tap("进行中")
        // The first page's reload shows a spinner first: the list is in once 进行中甲 shows alone.
        waitUntil { screen.laidOutTexts().let { "进行中甲" in it && "完工客户" !in it } }
        // The second page holds finished orders alone; the third one still comes.
        repeat(2) {
            screen.tap("加载更多")
            // Each tap waits for its load to finish, so the next tap asks for the page after it
            // rather than overlapping a running load.
            waitUntil { !vm.refreshingState.value }
        }
        // The first lambda builds the failure message, listing the screen's texts if the oldest
        // in-progress row never shows.
        waitUntil({ "the third page: ${screen.texts()}" }) { "进行中乙" in screen.laidOutTexts() }
    }
}
