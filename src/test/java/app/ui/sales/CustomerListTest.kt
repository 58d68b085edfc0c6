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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.Backend

/** The customer list as its route starts it: the filters applied load the caller's customers, and a typed keyword narrows them through the server. */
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
    fun theListLoadsAndTheKeywordNarrowsIt() {
        val retrofit = backend.signedIn(store, "sales")
        val api = retrofit.create(CustomerApi::class.java)
        runBlocking {
            api.create(mapOf("name" to "郑先生", "phone" to "13900000011"))
            api.create(mapOf("name" to "冯女士", "phone" to "13900000012"))
        }
        val vm = CustomerListViewModel(CustomerRepository(api, retrofit.create(UserApi::class.java), db, db.customerDao, db.followUpDao), api)
        runBlocking { applyFilters(vm, null, null, null, null, null, null, null, null, null, null, null) }
        waitUntil { vm.names()?.size == 2 }
        assertEquals(setOf("郑先生", "冯女士"), vm.names()!!.toSet())
        assertEquals(2, vm.totalCount.value)

        vm.keyword.value = "冯"
        waitUntil { vm.names() == listOf("冯女士") && vm.totalCount.value == 1 }
    }
}
