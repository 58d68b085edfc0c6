package app.ui.helpers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.customer.overview.PublicSeaViewModel
import app.location.UserSession
import app.remote.AuthInterceptor
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.CustomerApi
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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** The public sea page against the backend stand-in: a customer returned to the pool is listed, and a tap claims it. */
@RunWith(RobolectricTestRunner::class)
class PublicSeaScreenTest {
    companion object {
        private val backend = Backend().start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    private val store = TokenStore(RuntimeEnvironment.getApplication())
    private lateinit var nav: NavHostController

    @After
    fun tearDown() {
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
    fun aReturnedCustomerIsListedAndATapClaimsIt() {
        val customers = api(CustomerApi::class.java)
        val id = runBlocking {
            store.clear()
            assertTrue(AuthRepository(api(AuthApi::class.java), store).login("sales", "123456").isSuccess)
            val id = customers.create(mapOf("name" to "周先生", "phone" to "13900000001", "community" to "海景花园")).body()!!.data!!.id
            assertTrue(customers.returnToPublicSea(id).isSuccessful)
            id
        }
        val screen = ComposeNodes(open(PublicSeaViewModel(customers)))
        waitUntil { "周先生" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("默认公海", "今日已领", "今日剩余", "最新掉入")))

        tapInnermost(screen, "流转记录")
        waitUntil { "退回公海" in screen.texts().joinToString() }

        screen.tap("周先生")
        waitUntil { "认领成功" in screen.texts() }
        waitUntil { "周先生" !in screen.texts() }
        waitUntil { "公海暂无客户" in screen.texts() }
        val mine = runBlocking { customers.getDetail(id).body()!!.data!! }
        assertEquals("李销售", mine.owner_name)
        val quota = runBlocking { customers.getMyQuota().body()!!.data!! }
        assertEquals(1, quota.todayClaimed)
    }

    /** Taps the innermost clickable node showing [text] (the card around it claims on a tap). */
    private fun tapInnermost(screen: ComposeNodes, text: String) {
        fun SemanticsNode.has(): Boolean = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.has() }
        screen.nodes().last { SemanticsActions.OnClick in it.config && it.has() }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun open(vm: PublicSeaViewModel): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "public-sea") {
                composable("public-sea") { showSearchScreen(nav, vm) }
                composable("customer/{id}") {}
            }
        }
        idle()
        return activity
    }
}
