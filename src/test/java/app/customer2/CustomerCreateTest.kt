package app.customer2

import app.auth2.TokenStore
import app.customer.AuthRepository
import app.location.UserSession
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.signedIn
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CustomerApi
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
import stubs.backend.str

/** A new customer as the form's save button sends it, against the backend stand-in: the checks refuse, the save stores, a repeated phone is refused by the server. */
@RunWith(RobolectricTestRunner::class)
class CustomerCreateTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        runBlocking { store.clear() }
        UserSession.clear()
    }

    private fun <T> api(type: Class<T>): T = backend.signedIn(store).create(type)

    private fun CustomerCreateCallbacks.save(name: String, phone: String) =
        createCustomer(name, phone, "", "海景路 8 号", "自然到店", "待量房", "山东省", "青岛市", "市南区", "", "海景花园", null, null)

    @Test
    fun theChecksRefuseThenTheCustomerIsSavedOnce() {
        runBlocking {
            store.clear()
            assertTrue(AuthRepository(api(AuthApi::class.java), store).login("sales", "123456").isSuccess)
        }
        val vm = CustomerCreateCallbacks(api(CustomerApi::class.java), api(BuildingApi::class.java))

        vm.save(" ", "13800138000")
        assertEquals(CustomerCreateState.Error("请填写客户姓名"), vm.uiState.value)
        vm.save("吴女士", "1380013")
        assertEquals(CustomerCreateState.Error("手机号格式不正确（11 位且 1 开头），也可以不填"), vm.uiState.value)

        vm.save("吴女士", " 13800138000 ")
        waitUntil { vm.uiState.value is CustomerCreateState.Success }
        val id = (vm.uiState.value as CustomerCreateState.Success).customer.id
        val saved = backend.store.table("customers").get(id)!!
        assertEquals(listOf("吴女士", "13800138000", "自然到店", "待量房", "青岛市", "海景路 8 号", "海景花园", "李销售"),
            listOf("name", "phone", "source", "stage", "city", "detail_address", "community", "owner_name").map { saved.str(it) })

        vm.save("吴先生", "13800138000")
        waitUntil { vm.uiState.value is CustomerCreateState.Error }
        assertEquals(CustomerCreateState.Error("该电话已存在客户"), vm.uiState.value)
    }
}
