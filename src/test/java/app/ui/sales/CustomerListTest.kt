package app.ui.sales

import androidx.room.Room
import app.auth2.TokenStore
import app.camera.SuccessResult
import app.customer.CustomerRepository
import app.location.UserSession
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.helpers.showDashboardScreen
import app.ui.signedIn
import com.brisatra.app.data.local.AppDatabase
import com.brisatra.app.data.local.entity.CustomerEntity
import com.brisatra.app.data.remote.api.CustomerApi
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
 * The customer list as its route draws it (CustomerListContent): the first page of the caller's customers, the next page at
 * the list's end, a typed keyword narrowing them through the server, and the selection returned to the public pool.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerListTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()

    @After
    fun tearDown() {
        db.close()
        runBlocking { store.clear() }
        UserSession.clear()
    }

    private fun CustomerListViewModel.names() = ((customers.value as? SuccessResult<*>)?.data as List<*>?)?.map { (it as CustomerEntity).name }

    @Test
    fun theListPagesAndTheKeywordNarrowsIt() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        runBlocking {
            api.create(mapOf("name" to "郑先生", "phone" to "13900000011"))
            api.create(mapOf("name" to "冯女士", "phone" to "13900000012"))
            repeat(20) { api.create(mapOf("name" to "客户$it", "phone" to "139100000%02d".format(it))) }
        }
        val vm = CustomerListViewModel(CustomerRepository(api, retrofit.create(UserApi::class.java), db, db.customerDao, db.followUpDao), api)
        val screen = ComposeNodes(composeActivity {
            showDashboardScreen(rememberNavController(), null, null, null, null, null, null, null, null, null, null, vm)
        })
        // The first page shows the total; its end in view asks for the next page.
        waitUntil { "共 22 条" in screen.laidOutTexts() && vm.names()?.size == 22 }
        assertTrue(vm.names()!!.containsAll(listOf("郑先生", "冯女士")))

        screen.type("搜索客户", "冯")
        waitUntil { screen.laidOutTexts().let { "冯女士" in it && "客户19" !in it && "共 1 条" in it } }

        screen.tap("多选")
        screen.tap("冯女士")
        screen.tap("退回公海")
        tapInDialog("退回")
        waitUntil { "暂无客户" in screen.laidOutTexts() }
        val pool = runBlocking { api.getPublicSeaList(mapOf()).body()!!.data!!.data }
        assertEquals(listOf("冯女士"), pool.map { it.name })
    }
}
