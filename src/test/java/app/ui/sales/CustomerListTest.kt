package app.ui.sales

import androidx.room.Room
import app.auth2.TokenStore
import app.camera.SuccessResult
import app.customer.CustomerRepository
import app.location.UserSession
import app.ui.ComposeNodes.Companion.waitUntil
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

/** The customer list as its route starts it: the filters applied load the first page of the caller's customers, the end of the list loads the next, and a typed keyword narrows them through the server. */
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
        runBlocking { applyFilters(vm, null, null, null, null, null, null, null, null, null, null, null) }
        waitUntil { vm.names()?.size == 20 }
        assertEquals(22, vm.totalCount.value)

        vm.loadMore()
        waitUntil { vm.names()?.size == 22 }
        assertTrue(vm.names()!!.containsAll(listOf("郑先生", "冯女士")))

        vm.keyword.value = "冯"
        waitUntil { vm.names() == listOf("冯女士") && vm.totalCount.value == 1 }
    }
}
