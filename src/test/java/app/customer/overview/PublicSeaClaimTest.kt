package app.customer.overview

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.auth2.TokenStore
import app.camera.SuccessResult
import com.google.gson.JsonObject
import app.customer.AuthRepository
import app.location.UserSession
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.composeActivity
import app.ui.helpers.showSearchScreen
import app.ui.signedIn
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.CustomerDto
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
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import java.net.URI
import stubs.backend.int
import stubs.backend.str

/**
 * The public sea against the backend stand-in, as the page drives it: a customer returned to the pool is listed with its
 * flow log, the pools' cards switch the list, a claim takes it out of the list and counts against today's quota, and a second claim reports the server's refusal;
 * from the program's start, a tap on a pool customer claims him and another's 创建量尺任务 opens the measure form for him.
 */
@RunWith(RobolectricTestRunner::class)
class PublicSeaClaimTest {
    companion object {
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        closeComposeActivities()
        runBlocking { store.clear() }
        UserSession.clear()
    }

    private fun <T> api(type: Class<T>): T = backend.signedIn(store).create(type)

    @Test
    fun aReturnedCustomerIsListedAndClaimedOnce() {
        val customers = api(CustomerApi::class.java)
        val id = runBlocking {
            store.clear()
            assertTrue(AuthRepository(api(AuthApi::class.java), store).login("sales", "123456").isSuccess)
            val id = customers.create(mapOf("name" to "周先生", "phone" to "13900000001")).body()!!.data!!.id
            assertTrue(customers.returnToPublicSea(id).isSuccessful)
            id
        }
        // A second pool of the tenant, private, with no customer in it.
        val second = backend.store.table("public_sea_pools").insert(JsonObject().apply {
            addProperty("tenant_id", backend.users.first { it.str("username") == "sales" }!!.int("tenant_id")); addProperty("name", "二号公海")
        }).int("id")
        val vm = PublicSeaViewModel(customers)
        waitUntil { (vm.uiState.value as? SuccessResult<*>)?.data != null }
        assertEquals(listOf("周先生"), (vm.uiState.value as SuccessResult<*>).data.let { it as List<*> }.map { (it as CustomerDto).name })
        assertEquals(listOf("默认公海", "二号公海"), vm.pools.value.map { it.name })

        // The page's search field: the keyword rests, then the list is asked for again.
        val screen = ComposeNodes(composeActivity { showSearchScreen(rememberNavController(), vm) })
        waitUntil { "周先生" in screen.laidOutTexts() }
        // The row tells whose customer he was and when he fell into the pool.
        assertTrue(screen.laidOutTexts().let { texts -> "原负责人：李销售" in texts && texts.any { it.startsWith("掉入时间：20") } })
        screen.type("搜索客户", "吴")
        waitUntil { "公海暂无客户" in screen.laidOutTexts() }
        vm.onSearchTextChange("周")
        waitUntil { "周先生" in screen.laidOutTexts() }
        // The pools are the first commit's cards (LazyItemContent kind 6); a tap on one (ItemAction kind 28) lists its customers.
        assertTrue(listOf("公开 · 日领 5 · 上限 50", "私密").all { it in screen.laidOutTexts() })
        screen.tap("二号公海")
        waitUntil { vm.currentPoolId.value == second && "公海暂无客户" in screen.laidOutTexts() }
        screen.tap("默认公海")
        waitUntil { "周先生" in screen.laidOutTexts() }
        backend.store.table("public_sea_pools").delete(second!!)

        vm.loadFlowLog(id)
        waitUntil { !vm.busy.value }
        assertEquals(listOf("退回公海"), vm.message.value.map { it.label })

        val results = mutableListOf<Pair<Boolean, String>>()
        runBlocking { CustomerClaimCoroutine(vm, id) { ok, msg -> results += ok to msg }() }
        assertEquals(listOf(true to "认领成功"), results)
        assertEquals(emptyList<Any>(), (vm.uiState.value as SuccessResult<*>).data)
        assertEquals(1, vm.quotaInfo.value.todayClaimed)
        // The page's summary counts today's claims.
        waitUntil { ("1" to "今日已领") in screen.laidOutTexts().zipWithNext() }
        assertEquals(0, vm.totalCount.value)

        runBlocking { CustomerClaimCoroutine(vm, id) { ok, msg -> results += ok to msg }() }
        assertEquals(false to "该客户已被领取", results.last())
    }

    @Test
    fun aPoolCustomerIsClaimedAndAnotherGetsANewMeasureTask() {
        val (claimed, id) = runBlocking {
            assertTrue(AuthRepository(api(AuthApi::class.java), store).login("sales", "123456").isSuccess)
            val customers = api(CustomerApi::class.java)
            val ids = listOf("吴女士" to "13900000002", "郑先生" to "13900000003").map { (name, phone) ->
                customers.create(mapOf("name" to name, "phone" to phone)).body()!!.data!!.id
            }
            // 郑先生 falls first, so 吴女士, the latest to fall, heads the list (the page shows one row) within a second or across one.
            ids.reversed().forEach { assertTrue(customers.returnToPublicSea(it).isSuccessful) }
            store.clear()
            ids[0] to ids[1]
        }
        UserSession.clear()
        try {
            val (_, nav, screen) = startAndSignIn("sales")
            // Each tap waits for the page's transition to end, as a hand would.
            fun settled() = nav.visibleEntries.value.size == 1
            waitUntil { "客户" in screen.texts() && settled() }
            screen.tap("客户")
            waitUntil { "客户公海" in screen.texts() && settled() }
            screen.tap("客户公海")
            waitUntil({ "on ${nav.currentDestination?.route}: ${screen.texts()}" }) { "吴女士" in screen.laidOutTexts() }
            // The search row keeps its own height (its sort box fills only that), so the rows show under it.
            assertTrue(screen.nodes().first { SemanticsProperties.Text in it.config && it.config[SemanticsProperties.Text].any { t -> t.text == "吴女士" } }
                .boundsInRoot.height > 0f)
            // A tap on the row claims her (MultiStepAction kind 8): the snackbar tells, her row goes and the next one shows,
            // the stand-in gives her to sales.
            screen.tap("吴女士")
            waitUntil { "认领成功" in screen.texts() && "吴女士" !in screen.laidOutTexts() && "郑先生" in screen.laidOutTexts() }
            assertEquals(backend.users.first { it.str("username") == "sales" }!!.int("id"), backend.store.table("customers").get(claimed)!!.int("owner_id"))
            // The row's card is clickable too (the claim): the innermost clickable that shows the text is the button.
            fun SemanticsNode.shows(text: String): Boolean =
                config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows(text) }
            screen.nodes().last { SemanticsActions.OnClick in it.config && it.shows("创建量尺任务") }.config[SemanticsActions.OnClick].action!!.invoke()
            waitUntil { nav.currentDestination?.route == "measure/create/{customerId}" && "郑先生" in screen.texts() }
            assertEquals(id, nav.currentBackStackEntry!!.arguments!!.getInt("customerId"))
        } finally {
            backend.store.table("customers").delete(id)
            backend.store.table("customers").delete(claimed)
        }
    }
}
