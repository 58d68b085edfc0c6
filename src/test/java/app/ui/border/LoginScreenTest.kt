package app.ui.border

import android.os.Looper
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.LoginViewModel
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.location.UserSession
import app.remote.AuthInterceptor
import com.brisatra.app.BuildConfig
import com.brisatra.app.data.remote.api.AuthApi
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
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import java.time.Duration

/**
 * The login page against the backend stand-in: typed into its fields and tapped through the screen's semantics.
 * The app's route table (NavRouteHandler) is not in the build yet, so the page sits in a graph of the start routes.
 */
@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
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

    @Test
    fun wrongPasswordShowsTheMessageThenTheLoginReachesTheHomeRoute() {
        runBlocking { store.clear() }
        val activity = open()
        assertTrue(texts(activity).containsAll(listOf("用户名", "密码", "登录")))

        type(activity, "用户名", "sales")
        type(activity, "密码", "654321")
        tap(activity, "登录")
        waitUntil { "用户名或密码错误" in texts(activity) }
        assertEquals("login", nav.currentDestination?.route)

        type(activity, "密码", "123456")
        tap(activity, "登录")
        waitUntil { nav.currentDestination?.route == "dashboard" }
        assertEquals(listOf("dashboard"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test
    fun aStoredSessionSkipsTheLoginPage() {
        runBlocking { store.clear() }
        open().let { activity ->
            type(activity, "用户名", "surveyor")
            type(activity, "密码", "123456")
            tap(activity, "登录")
        }
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        UserSession.clear()
        // A new start with the tokens on disk: the profile is read again and the role's home opens.
        open()
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        assertEquals("surveyor", UserSession.role)
    }

    private fun open(): ComponentActivity {
        val api = Retrofit.Builder()
            .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(backend.port).build())
            .client(OkHttpClient.Builder().addInterceptor(AuthInterceptor(store, 0)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AuthApi::class.java)
        val vm = LoginViewModel(AuthRepository(api, store))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            nav = rememberNavController()
            NavHost(nav, startDestination = "login") {
                composable("login") { BorderBuilder.LoginScreen(nav, vm) }
                for (route in listOf("identity_picker", "finance_home", "surveyor_workbench", "worker_tasks", "dashboard")) {
                    composable(route) {}
                }
            }
        }
        idle()
        return activity
    }

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        val root = content.getChildAt(0) as ViewRootForTest
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    private fun SemanticsNode.text(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.subtreeHas(text: String): Boolean = text in text() || children.any { it.subtreeHas(text) }

    private fun texts(activity: ComponentActivity) = nodes(activity).flatMap { it.text() }

    private fun type(activity: ComponentActivity, label: String, value: String) {
        val field = nodes(activity).first { SemanticsActions.SetText in it.config && it.subtreeHas(label) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    private fun tap(activity: ComponentActivity, text: String) {
        val node = nodes(activity).first { SemanticsActions.OnClick in it.config && it.subtreeHas(text) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }
}
