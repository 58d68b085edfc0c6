package app.ui.sales

import app.camera.SuccessResult
import app.customer.CustomerRepository
import app.location.UserSession
import androidx.navigation.compose.rememberNavController
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.tapOnTop
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.appSignedIn
import app.ui.composeActivity
import app.ui.closeComposeActivities
import app.ui.ComposeNodes.Companion.dialogTexts
import app.di.AppComponent
import app.ui.helpers.showDashboardScreen
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.CustomerApi
import kotlinx.coroutines.runBlocking
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Backend
import stubs.backend.int
import stubs.backend.str

/**
 * The customer list as its route draws it (CustomerListContent): the first page of the caller's customers, the next page at
 * the list's end, the level chosen in the filter sheet, the sort and a typed keyword narrowing them through the server, and the
 * selection returned to the public pool; the keyword cleared, the list reloaded when it is entered again, and a selection deleted. A manager's range
 * sheet: the members (the first commit's rows) and one member's customers; one of them assigned to another member. The filter
 * sheet's stages, sources and levels are the tenant's; a stage picked there narrows the list. On a phone's screen: on the
 * default 470dp one the header and the batch bar leave the list about 100px while selecting, and a machine whose fonts
 * measure the header's Chinese wider leaves it none (the row to unselect was never composed).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CustomerListTest {
    private val backend = Backend(java.net.URI(com.brisatra.app.BuildConfig.BASE_URL).port).start()

    // A page left open keeps frames scheduled, and the next case's loads never start (its list stayed at 共 0 条).
    @After
    fun tearDown() {
        closeComposeActivities()
        backend.stop()
        UserSession.clear()
    }

    private fun ComposeNodes.longPress(text: String) {
        fun SemanticsNode.has(): Boolean = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.has() }
        nodes().first { SemanticsActions.OnLongClick in it.config && it.has() }.config[SemanticsActions.OnLongClick].action!!.invoke()
    }

    /** Scrolls the customer list (the page's vertical lazy list) to the item after its [rows]: its end in view asks for the next page. */
    private fun ComposeNodes.scrollPast(rows: Int) =
        nodes().first { SemanticsActions.ScrollToIndex in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
            .config[SemanticsActions.ScrollToIndex].action!!.invoke(rows)

    private fun CustomerListViewModel.names() = ((customers.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as CustomerEntity).name }

    @Test
    fun theListPagesAndTheKeywordNarrowsIt() {
        // The app's own graph, signed in as sales: the screen's repositories read it too.
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        val api = component.customerApiProvider.get() as CustomerApi
        runBlocking {
            api.create(mapOf("name" to "郑先生", "phone" to "13900000011", "intent_level" to "A级"))
            api.create(mapOf("name" to "冯女士", "phone" to "13900000012"))
            repeat(20) { api.create(mapOf("name" to "客户$it", "phone" to "139100000%02d".format(it))) }
        }
        val vm = CustomerListViewModel(component.followUpRepositoryProvider.get() as CustomerRepository, api)
        val shown = mutableStateOf(true)
        val screen = ComposeNodes(composeActivity(holdInfiniteAnimations = true) {
            if (shown.value) showDashboardScreen(rememberNavController(), null, null, null, null, null, null, null, null, null, null, vm)
        })
        // The first page shows the total; scrolled to its end, the list asks for the next page.
        waitUntil { "共 22 条" in screen.laidOutTexts() && (vm.names()?.size ?: 0) >= 20 }
        screen.scrollPast(vm.names()!!.size)
        waitUntil { vm.names()?.size == 22 }
        assertTrue(vm.names()!!.containsAll(listOf("郑先生", "冯女士")))

        screen.tap("筛选")
        waitUntil { runCatching { tapInDialog("A级") }.isSuccess }
        tapInDialog("确定")
        waitUntil { screen.laidOutTexts().let { "郑先生" in it && "冯女士" !in it && "共 1 条" in it && "筛选(1)" in it } }
        // The levels' 全部 chip (its label CustomerScreenSlots' slot 6, its tap SwitchAction kind 3) hands A级 back: all are shown.
        screen.tap("筛选(1)")
        waitUntil { runCatching { tapInDialog("全部", last = true) }.isSuccess }
        tapInDialog("确定")
        waitUntil { screen.laidOutTexts().let { "共 22 条" in it && "筛选" in it } }
        // The sort chip's menu: a choice runs the first commit's DispatchingLambda kind 1, which reloads (the oldest first).
        screen.tap("最新创建")
        tapOnTop("最早创建")
        waitUntil { "最早创建" in screen.laidOutTexts() && vm.names()?.firstOrNull() == "郑先生" }

        screen.type("搜索客户", "冯")
        waitUntil { screen.laidOutTexts().let { "冯女士" in it && "客户19" !in it && "共 1 条" in it } }

        // The rows are the first commit's CustomerLazyListBuilder: a long press (SwitchAction kind 2) selects a row, a tap while
        // selecting (ActionCallbacks kind 0) unselects it. The first commit's header then shows the selection and the batch bar
        // (SalesAnalysisLambda kind 0) returns it to the pool.
        screen.longPress("冯女士")
        waitUntil { screen.laidOutTexts().let { "已选 1 项" in it && "取消全选" in it } }
        waitUntil { runCatching { screen.tap("冯女士") }.isSuccess }
        waitUntil { "已选 1 项" !in screen.laidOutTexts() }
        screen.longPress("冯女士")
        waitUntil { screen.laidOutTexts().let { "已选 1 项" in it && "取消全选" in it } }
        screen.tap("退回公海")
        tapInDialog("退回")
        waitUntil { "暂无客户" in screen.laidOutTexts() }
        val pool = runBlocking { api.getPublicSeaList(mapOf()).body()!!.data!!.data }
        assertEquals(listOf("冯女士"), pool.map { it.name })

        // The search field's clear icon (ResetAction 6) empties the keyword: the other customers are back.
        fun SemanticsNode.shows(description: String): Boolean =
            config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true || children.any { it.shows(description) }
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.shows("清空") }.config[SemanticsActions.OnClick].action!!.invoke()
        // Both pages back, the second at the list's end (the silent reload below asks for as many rows as the pages loaded hold).
        waitUntil { "共 21 条" in screen.laidOutTexts() && (vm.names()?.size ?: 0) >= 20 }
        screen.scrollPast(vm.names()!!.size)
        waitUntil { vm.names()?.size == 21 }
        // A customer made elsewhere shows once the list is entered again: StartCoroutine reloads a loaded list silently.
        runBlocking { api.create(mapOf("name" to "卫先生", "phone" to "13900000013")) }
        shown.value = false
        waitUntil { "共 21 条" !in screen.laidOutTexts() }
        shown.value = true
        waitUntil { screen.laidOutTexts().let { "共 22 条" in it } && "卫先生" in vm.names().orEmpty() }

        // The batch bar's 删除 (DialogContentFactory kind 1, ActionClickHandler kind 0) deletes the selection on the server.
        screen.longPress("郑先生")
        waitUntil { "已选 1 项" in screen.laidOutTexts() }
        screen.tap("删除")
        tapInDialog("删除")
        waitUntil { "共 21 条" in screen.laidOutTexts() && backend.store.table("customers").first { it.str("name") == "郑先生" } == null }
    }

    @Test
    fun theFilterSheetOffersTheTenantsSettingsAndAStageNarrowsTheList() {
        val component = appSignedIn("sales").generatedComponent() as AppComponent
        val api = component.customerApiProvider.get() as CustomerApi
        runBlocking {
            api.create(mapOf("name" to "韩先生", "phone" to "13900000031", "stage" to "已报价"))
            api.create(mapOf("name" to "杨女士", "phone" to "13900000032", "stage" to "新客户"))
        }
        val vm = CustomerListViewModel(component.followUpRepositoryProvider.get() as CustomerRepository, api)
        val screen = ComposeNodes(composeActivity(holdInfiniteAnimations = true) {
            showDashboardScreen(rememberNavController(), null, null, null, null, null, null, null, null, null, null, vm)
        })
        waitUntil { "共 2 条" in screen.laidOutTexts() }
        // 跟进阶段, 客户来源 and 客户级别 offer the tenant's stages, sources and levels (GET stages, tags/groups, tags) beside 全部.
        screen.tap("筛选")
        waitUntil({ "the settings in the sheet" }) { runCatching { dialogTexts().containsAll(listOf("已报价", "门店自然客", "A级")) }.getOrDefault(false) }
        tapInDialog("已报价")
        tapInDialog("确定")
        waitUntil({ "韩先生 alone in ${screen.texts()}" }) { screen.laidOutTexts().let { "韩先生" in it && "杨女士" !in it && "共 1 条" in it } }
    }

    @Test
    fun aManagerShowsOneMembersCustomersAndAssignsOne() {
        val sales = appSignedIn("sales").generatedComponent() as AppComponent
        runBlocking { (sales.customerApiProvider.get() as CustomerApi).create(mapOf("name" to "蒋先生", "phone" to "13900000021")) }
        val component = appSignedIn("sales_manager").generatedComponent() as AppComponent
        val api = component.customerApiProvider.get() as CustomerApi
        runBlocking { api.create(mapOf("name" to "沈女士", "phone" to "13900000022")) }
        UserSession.save(backend.users.first { it.str("username") == "sales_manager" }!!.int("id")!!, "sales_manager", "sales_manager")
        val vm = CustomerListViewModel(component.followUpRepositoryProvider.get() as CustomerRepository, api)
        val screen = ComposeNodes(composeActivity {
            showDashboardScreen(rememberNavController(), null, null, null, null, null, null, null, null, null, null, vm)
        })
        waitUntil({ "both customers in ${screen.texts()}" }) { screen.laidOutTexts().containsAll(listOf("蒋先生", "沈女士", "共 2 条")) }
        // The status chip 未及时跟进 (the first commit's LazyItemContent kind 0, its label ListItemContent kind 0) leaves out a customer followed up today.
        val followed = backend.store.table("customers").first { it.str("name") == "沈女士" }!!.int("id")!!
        backend.store.table("customers").update(followed, JsonObject().apply { addProperty("last_follow_at", java.time.LocalDate.now().toString()) })
        screen.tap("未及时跟进")
        waitUntil({ "the overdue customers in ${screen.texts()}" }) { screen.laidOutTexts().let { "蒋先生" in it && "沈女士" !in it && "共 1 条" in it } }
        screen.tap("全部")
        waitUntil({ "both customers in ${screen.texts()}" }) { screen.laidOutTexts().containsAll(listOf("蒋先生", "沈女士", "共 2 条")) }
        screen.tap("可见客户")
        waitUntil({ "指定成员 in the range sheet" }) { runCatching { tapInDialog("指定成员") }.isSuccess }
        // The first commit's member rows (CustomerAnalysisLambda variant 0 of SalesListItemRenderer kind 0): name and private pool.
        waitUntil({ "the member rows in ${dialogTexts()}" }) { dialogTexts().containsAll(listOf("李销售", "私海:1", "王经理")) }
        tapInDialog("李销售")
        waitUntil({ "李销售's customers only in ${screen.texts()}" }) { screen.laidOutTexts().let { "蒋先生" in it && "沈女士" !in it } }

        // The batch bar's 分配 hands the selection to another member; the dialog's member rows (LazyItemContent2 variant 0) and
        // buttons (ActionButtonContent2 kinds 11 and 10) are the first commit's.
        val customer = vm.customers.value.value!!.map { it as CustomerEntity }.first { it.name == "蒋先生" }.id
        screen.longPress("蒋先生")
        waitUntil({ "the selection in ${screen.texts()}" }) { "已选 1 项" in screen.laidOutTexts() }
        screen.tap("分配")
        waitUntil({ "the assign dialog in ${dialogTexts()}" }) { dialogTexts().containsAll(listOf("王经理", "私海:1", "确认分配", "取消")) }
        tapInDialog("王经理")
        tapInDialog("确认分配")
        val manager = backend.users.first { it.str("username") == "sales_manager" }!!.int("id")
        waitUntil({ "蒋先生 assigned: ${backend.store.table("customers").get(customer)}" }) {
            backend.store.table("customers").get(customer)!!.int("owner_id") == manager
        }
    }
}
