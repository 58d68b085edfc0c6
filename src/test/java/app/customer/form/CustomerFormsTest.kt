/*
 * Drives CustomerFollowUpViewModel against a Backend that is started once for the class and signed
 * in as "sales". An in-memory Room AppDatabase backs its CustomerRepository. Each test creates
 * what it needs through the APIs, calls one view-model action and waits on a state the action
 * changes. It then reads the result back from the server. tearDown closes compose activities and
 * the database, then clears the TokenStore and UserSession.
 */
package app.customer.form

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.room.Room
import app.auth2.TokenStore
import app.customer.CustomerRepository
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.closeComposeActivities
import app.ui.components.CommunityMatchDialog
import app.ui.composeActivity
import androidx.compose.runtime.collectAsState
import app.ui.signedIn
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.remote.api.AfterSaleApi
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.FileApi
import com.brisatra.app.data.remote.api.MeasureApi
import com.brisatra.app.data.remote.api.OrderApi
import com.brisatra.app.data.remote.api.PaymentApi
import com.brisatra.app.data.remote.api.UserApi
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

/**
 * The customer forms as their save buttons run them: 添加跟进 stores a first visit (the first commit's VisitRecordSaver) as its record text and fields and counts
 * it on the customer; the edit form saves the customer's fields and shows the saved customer, and its match dialog adds a building.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerFormsTest {
    companion object {
        /**
         * One Backend serves all tests, so customers pile up; each test uses its own phone number.
         */
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val app = RuntimeEnvironment.getApplication()
    private val store = TokenStore(app)
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh empty database, closed
     * in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

    @After
    fun tearDown() {
        closeComposeActivities()
        db.close()
        runBlocking { store.clear() }
        UserSession.clear()
    }

    /**
     * Property initializers run in declaration order, so store exists before signedIn receives it,
     * even though tearDown is declared between them.
     */
    private val retrofit = backend.signedIn(store, "sales")
    private val api = retrofit.create(CustomerApi::class.java)
    /**
     * Every API comes from the same signed-in Retrofit, so all of the view model's calls share one
     * client.
     */
    private val vm = CustomerFollowUpViewModel(api, retrofit.create(FileApi::class.java), retrofit.create(OrderApi::class.java),
        retrofit.create(PaymentApi::class.java), retrofit.create(MeasureApi::class.java), retrofit.create(BuildingApi::class.java),
        retrofit.create(AfterSaleApi::class.java),
        CustomerRepository(api, retrofit.create(UserApi::class.java), db, db.customerDao, db.followUpDao), store)

    /**
     * body()!! and data fail the test at setup if the create is refused.
     */
    private fun newCustomer(name: String, phone: String) = runBlocking { api.create(mapOf("name" to name, "phone" to phone)).body()!!.data.id }

    @Test
    fun aFirstVisitIsSavedOnTheCustomer() {
        val id = newCustomer("褚先生", "13900000021")
        vm.loadCustomer(id)
        waitUntil { vm.uiState.value.customer != null }

        // The page passes its saving flag in; the test waits until it reads false.
        val saving = mutableStateOf(false)
        // The page's values in VisitRecordSaver's order: region, demand, replacement time, plan, detail address, area, ..., next follow-up.
        vm.saveFollowUp(app, id, listOf("/uploads/1.jpg"), saving, "价格、售后", "first_visit", "山东省 青岛市 市南区", "全屋换窗", "", "A级",
            "下周带样品上门", "", "海景花园 3 号楼", "120㎡", "", "", "visit", "2025-06-01", "A级", "", vm.uiState.value.customer, NavHostController(app))
        waitUntil { !saving.value }

        // single() also asserts that exactly one follow-up was stored.
        val saved = runBlocking { api.getFollowUps(id).body()!!.data }.single()
        // "A级" goes in and the urgency comes back as "A"; the record type, demand, area, concern
        // and next date come back as passed.
        assertEquals(listOf("visit", "first_visit", "全屋换窗", "120㎡", "A", "价格、售后", "2025-06-01"),
            listOf(saved.type, saved.record_type, saved.demand, saved.area, saved.urgency, saved.concern, saved.next_follow_at))
        // The visit address is the region, a space, then the detail address: "山东省 青岛市 市南区" + " " +
        // "海景花园 3 号楼".
        assertEquals("山东省 青岛市 市南区 海景花园 3 号楼", saved.visit_address)
        assertEquals(listOf("/uploads/1.jpg"), saved.images)
        assertTrue(saved.content!!.startsWith("【首访跟踪记录】"))
        assertTrue(saved.content!!.contains("★需求：全屋换窗") && saved.content!!.contains("★下一步应对方案：下周带样品上门"))
        val customer = runBlocking { api.getDetail(id).body()!!.data }
        // One saved visit raises follow_count to 1 and sets the customer's intent level.
        assertEquals(1, customer.follow_count)
        assertEquals("A级", customer.intent_level)
    }

    @Test
    fun theEditFormSavesTheCustomer() {
        val id = newCustomer("卫女士", "13900000022")
        vm.loadDetail(id)
        waitUntil { vm.uiState.value.data != null }

        // The callback gets (ok, message); exactly one call with (true, null) is expected.
        val results = mutableListOf<Pair<Boolean, String?>>()
        vm.updateCustomer(id, "卫女士", "13900000023", "", "wx_wei", "自然到店", "海景花园", "山东省 青岛市 市南区 海景花园", "B级", "待量房", "",
            "山东省", "青岛市", "市南区", "", "3 号楼 502", 36.06, 120.38, false) { ok, message -> results += ok to message }
        waitUntil { results.isNotEmpty() }

        assertEquals(listOf(true to null), results)
        // On success, errorMessage holds the success text rather than staying empty.
        assertEquals("保存成功", vm.errorMessage.value)
        val saved = runBlocking { api.getDetail(id).body()!!.data }
        assertEquals(listOf("13900000023", "海景花园", "B级", "待量房", "3 号楼 502"), listOf(saved.phone, saved.community, saved.intent_level, saved.stage, saved.detail_address))
        // A delta of 0.0 demands the exact latitude that was sent.
        assertEquals(36.06, saved.latitude!!, 0.0)
        // The view model's own detail state must also show the new phone, not only the server.
        assertEquals("13900000023", vm.uiState.value.data!!.phone)
    }

    @Test
    fun aBuildingAddedAtAPositionIsMatchedThereAndByItsCommunity() {
        // The nearby-community matches are published in vm.error as a list, so the wait is for
        // that list to fill.
        vm.createBuilding("海景花园", "3 号楼", 36.06, 120.38)
        waitUntil { vm.error.value.orEmpty().isNotEmpty() }
        val near = vm.error.value!!.single()
        assertEquals("海景花园" to listOf("3 号楼"), near.community to near.buildings.map { it.building })

        // Clearing the matches makes the next wait see only the new result and not the one above.
        vm.clearCommunityMatches()
        // The edit form's 匹配小区: the first commit's StateActionLambda (case 1) with the community typed.
        StateActionLambda(vm, androidx.compose.runtime.mutableStateOf("海景花园 "))()
        // Waiting on isEditing too ensures the match call has finished before the list is read.
        waitUntil { vm.error.value.orEmpty().isNotEmpty() && !vm.isEditing.value }
        assertEquals(listOf("3 号楼"), vm.error.value!!.single().buildings.map { it.building })
    }

    @Test
    fun theEditFormsMatchDialogAddsABuildingToTheCommunity() {
        // 匹配小区 by name (CommunityBuildingLoader): the community's building store, empty yet, in the first commit's section.
        vm.matchCommunity("翠湖苑")
        waitUntil { vm.error.value.orEmpty().isNotEmpty() && !vm.isEditing.value }
        composeActivity {
            val matches = vm.error.collectAsState().value
            // The dialog is shown only once matches exist; its fourth argument is true when any
            // match has a negative distance.
            if (matches != null) CommunityMatchDialog(false, matches, "翠湖苑", matches.any { it.distance < 0 }, {}, {}, {}, vm)
        }
        waitUntil { "新增楼栋到「翠湖苑」" in ComposeNodes.dialogTexts() }
        ComposeNodes.typeInDialog("楼栋名称", "5 号楼")
        ComposeNodes.tapInDialog("添加楼栋")
        // The server is polled until the community holds exactly the one new building.
        waitUntil { runBlocking { retrofit.create(BuildingApi::class.java).listByCommunity("翠湖苑").body()!!.data }.map { it.building } == listOf("5 号楼") }
    }

    @Test
    fun aBuildingThatCannotBeSentSaysSo() {
        // The server out of reach (nothing listens on port 1): the create throws, and the view model's message tells of it.
        val offline = retrofit.newBuilder().baseUrl("http://127.0.0.1:1/api/v1/").build()
        // This local vm shadows the property; its CustomerApi still reaches the backend, while
        // every other API is offline.
        val vm = CustomerFollowUpViewModel(api, offline.create(FileApi::class.java), offline.create(OrderApi::class.java),
            offline.create(PaymentApi::class.java), offline.create(MeasureApi::class.java), offline.create(BuildingApi::class.java),
            offline.create(AfterSaleApi::class.java), CustomerRepository(api, offline.create(UserApi::class.java), db, db.customerDao, db.followUpDao), store)
        vm.createBuilding("海景花园", "7 号楼", null, null)
        // Only a non-empty message is required, not its wording.
        waitUntil { vm.errorMessage.value.isNotEmpty() }
    }
}
