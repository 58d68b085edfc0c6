/*
 * Runs two manager screens, the measure-task overview and the order list, against the local
 * Backend, and checks that picking the member 李销售 in each screen's scope control leaves only that
 * member's rows. Each case inserts one row per user straight into backend.store, with created_by
 * or sales_id taken from userId. It then builds the view model over the APIs of the graph the
 * manager signed into, composes the screen and polls the laid-out texts with waitUntil.
 * managerComponent has to run before the view model is built, because it signs in and fills
 * UserSession.
 */
package app.ui.sales

import androidx.navigation.compose.rememberNavController
import app.di.AppComponent
import app.kpi.KpiActions
import app.location.UserSession
import app.measure.ui.MeasureViewModel
import app.order.compose.OrderListViewModel
import app.tracking.TrackingOverviewScreen
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.tapOnTop
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.closeComposeActivities
import app.ui.composeActivity
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.UserApi
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.now
import stubs.backend.str

/** A manager picks one member in the measure list's scope menu and in the order list's scope sheet (the first commit's member rows). */
@RunWith(RobolectricTestRunner::class)
class MemberPickerTest {
    /**
     * The server listens on the port of BuildConfig.BASE_URL so the app graph's Retrofit reaches
     * it. JUnit builds a new instance for each test, so each case starts and stops its own server.
     */
    private val backend = Backend(java.net.URI(com.brisatra.app.BuildConfig.BASE_URL).port).start()

    @After
    fun tearDown() {
        closeComposeActivities()
        backend.stop()
        // Clearing the session drops the manager that managerComponent saved, so the next case
        // does not start with it.
        UserSession.clear()
    }

    /**
     * Looks up the backend's user whose username is name and returns its integer id; the !! make
     * the case fail at once if that user or its id is missing.
     */
    private fun userId(name: String) = backend.users.first { it.str("username") == name }!!.int("id")!!

    /**
     * Signs in as sales_manager and, besides returning the graph, records the manager in
     * UserSession under the backend's own id for that user.
     */
    private fun managerComponent(): AppComponent = (appSignedIn("sales_manager").generatedComponent() as AppComponent).also {
        UserSession.save(userId("sales_manager"), "sales_manager", "sales_manager")
    }

    @Test
    fun theMeasureListShowsTheMemberPickedInItsMenu() {
        // One task for each user, alike in tenant and status, so only created_by tells them apart.
        for ((name, owner) in listOf("经理客户" to "sales_manager", "销售客户" to "sales")) backend.store.table("measure_tasks").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("customer_name", name); addProperty("status", "待量房"); addProperty("created_by", userId(owner))
        })
        val retrofit = managerComponent().retrofitProvider.get() as Retrofit
        // Both APIs come from the manager graph's Retrofit, so the view model's calls go to this
        // backend.
        val vm = MeasureViewModel(retrofit.create(MeasureApi::class.java), retrofit.create(UserApi::class.java))
        val screen = ComposeNodes(composeActivity(holdInfiniteAnimations = true) { TrackingOverviewScreen(rememberNavController(), vm) })
        // Over them, the first commit's hint row (MeasureCardLambda kind 0).
        waitUntil({ "both tasks under the hint in ${screen.texts()}" }) {
            screen.laidOutTexts().containsAll(listOf("此处展示销售负责客户的量房进度，点卡片可直接进入量尺详情查看/补录。", "经理客户", "销售客户"))
        }
        screen.tap("VIEWABLE")
        tapOnTop("MEMBER")
        // The first commit's member rows (CustomerAnalysisLambda variant 3 of SalesListItemRenderer kind 1) in the menu.
        waitUntil({ "the member rows" }) { runCatching { tapOnTop("李销售") }.isSuccess }
        // The header's "· 李销售" shows that the pick reached the screen, not just the list.
        waitUntil({ "李销售's tasks only in ${screen.texts()}" }) { screen.laidOutTexts().let { "销售客户" in it && "经理客户" !in it && "· 李销售" in it } }
    }

    @Test
    fun theOrderListShowsTheMemberPickedInItsScopeSheet() {
        // One order for each user, with the same amount and status, so sales_id alone decides
        // which one stays.
        for ((name, owner) in listOf("王先生" to "sales_manager", "林女士" to "sales")) backend.store.table("orders").insert(JsonObject().apply {
            addProperty("tenant_id", 1); addProperty("sales_id", userId(owner)); addProperty("customer_name", name)
            addProperty("total_amount", 12800.0); addProperty("report_status", "待审核"); addProperty("created_at", now())
        })
        val component = managerComponent()
        val vm = OrderListViewModel(component.orderApiProvider.get() as OrderApi, component.userApiProvider.get() as UserApi)
        val screen = ComposeNodes(composeActivity { KpiActions.show(rememberNavController(), null, null, viewModel = vm) })
        // Both orders are checked as visible before narrowing, so a later "共 1 单" can only come
        // from the pick.
        waitUntil({ "both orders in ${screen.texts()}" }) { "共 2 单" in screen.laidOutTexts() }
        screen.tap("范围：全部可见")
        screen.tap("指定成员")
        // The first commit's member rows (CustomerAnalysisLambda variant 6 of SalesListItemRenderer kind 3) under the scopes.
        waitUntil({ "the member rows in ${screen.texts()}" }) { screen.laidOutTexts().containsAll(listOf("李销售", "王经理")) }
        screen.tap("李销售")
        // 李销售 missing from the laid-out texts means the sheet with its member rows has closed.
        waitUntil({ "李销售's orders only in ${screen.texts()}" }) { screen.laidOutTexts().let { "林女士" in it && "王先生" !in it && "共 1 单" in it && "李销售" !in it } }
    }
}
