package app.ui.callanalysis

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.customer.StageRepository
import app.customer.TagRepository
import app.customer2.CustomerCreateCallbacks
import app.location.UserSession
import app.remote.AuthInterceptor
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.BuildingApi
import com.brisatra.app.data.remote.api.CustomerApi
import com.brisatra.app.data.remote.api.StageApi
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import stubs.backend.str

/** The new-customer page against the backend stand-in: the phone check refuses a short number, then the save opens the customer. */
@RunWith(RobolectricTestRunner::class)
class AddScreenTest {
    companion object {
        private val backend = Backend().start().apply {
            // The tenant's stage that the form offers (and preselects, being the first).
            store.table("stages").insert(JsonParser.parseString("""{"tenant_id":1,"name":"待量房","sort_order":1,"visible":1}""").asJsonObject)
        }

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())
    private lateinit var nav: NavHostController
    private var controller: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // The page's composition ends with its activity, so nothing of it runs on into the next test.
        controller?.pause()?.stop()?.destroy()
        runBlocking { store.clear() }
        UserSession.clear()
    }

    private fun <T> api(type: Class<T>): T = Retrofit.Builder()
        .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
        .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(store, 0)).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(type)

    @Test
    fun aShortPhoneIsRefusedThenTheSavedCustomerOpens() {
        runBlocking {
            store.clear()
            assertTrue(AuthRepository(api(AuthApi::class.java), store).login("sales", "123456").isSuccess)
        }
        val customers = api(CustomerApi::class.java)
        val screen = ComposeNodes(open(CustomerCreateCallbacks(customers, api(BuildingApi::class.java)), StageRepository(api(StageApi::class.java)), TagRepository(customers)))
        waitUntil { "待量房" in screen.texts() }

        screen.type("客户姓名", "吴女士")
        screen.type("手机号", "1380013")
        screen.tap("保存")
        waitUntil { "手机号格式不正确（11 位且 1 开头），也可以不填" in screen.texts() }
        assertEquals("customer/create", nav.currentDestination?.route)

        screen.type("手机号", "13800138000")
        screen.tap("保存")
        waitUntil { nav.currentDestination?.route == "customer/{id}" }
        val id = nav.currentBackStackEntry!!.arguments!!.getString("id")!!.toInt()
        val saved = backend.store.table("customers").get(id)!!
        assertEquals(listOf("吴女士", "13800138000", "待量房", "李销售"), listOf("name", "phone", "stage", "owner_name").map { saved.str(it) })
        assertEquals(listOf("customer/{id}"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    private fun open(vm: CustomerCreateCallbacks, stages: StageRepository, tags: TagRepository): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller = it }.get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "customer/create") {
                composable("customer/create") { AddScreen.show(nav, vm, stages, tags) }
                composable("customer/{id}") {}
            }
        }
        idle()
        return activity
    }
}
