package app.ui.border

import androidx.activity.ComponentActivity
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.LoginViewModel
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.composeActivity
import app.ui.signedIn
import com.brisatra.app.data.remote.api.AuthApi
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
 * The login page against the backend stand-in, in its compiled form (restarting through SwitchingLambda kind 27): typed
 * into its fields and tapped through the screen's semantics.
 * The page sits in a graph of the routes that a login leads to.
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
        val screen = ComposeNodes(open())
        assertTrue(screen.texts().containsAll(listOf("用户名", "密码", "登录")))

        screen.type("用户名", "sales")
        // The page shows what was typed only by recomposing, which its restart lambda (SwitchingLambda kind 27) runs.
        assertTrue(screen.nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "sales" })
        screen.type("密码", "654321")
        screen.tap("登录")
        waitUntil { "用户名或密码错误" in screen.texts() }
        assertEquals("login", nav.currentDestination?.route)

        screen.type("密码", "123456")
        screen.tap("登录")
        waitUntil { nav.currentDestination?.route == "dashboard" }
        assertEquals(listOf("dashboard"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }

    @Test
    fun aStoredSessionSkipsTheLoginPage() {
        runBlocking { store.clear() }
        ComposeNodes(open()).run {
            type("用户名", "surveyor")
            type("密码", "123456")
            tap("登录")
        }
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        UserSession.clear()
        // A new start with the tokens on disk: the profile is read again and the role's home opens.
        open()
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }
        assertEquals("surveyor", UserSession.role)
    }

    private fun open(): ComponentActivity {
        val api = backend.signedIn(store).create(AuthApi::class.java)
        val vm = LoginViewModel(AuthRepository(api, store))
        return composeActivity {
            nav = rememberNavController()
            NavHost(nav, startDestination = "login") {
                composable("login") { BorderBuilder.LoginScreen(nav, vm, currentComposer, 0) }
                for (route in listOf("identity_picker", "finance_home", "surveyor_workbench", "worker_tasks", "dashboard")) {
                    composable(route) {}
                }
            }
        }
    }
}
