/*
 * Hosts AuthEventCollector in a bare ComponentActivity with a snackbar and a three-route NavHost,
 * as MainActivity does. The test emits a token-expired event and then a kicked-out event on
 * AuthEventBus. After each one it checks the snackbar's text and that the back stack is only
 * login. The collector runs in a LaunchedEffect, so it lives as long as the composition.
 */
package app.routes

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.data.remote.AuthEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The auth events as MainActivity collects them: the message in the snackbar, and back to the login page. */
@RunWith(RobolectricTestRunner::class)
class AuthEventCollectorTest {

    @Test
    fun expiredOrKickedOutShowsTheMessageAndGoesBackToLogin() {
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        lateinit var nav: NavHostController
        activity.setContent {
            nav = rememberNavController()
            val host = remember { SnackbarHostState() }
            val scope = rememberCoroutineScope()
            // Keyed on Unit, the effect starts run() once and cancels it only when the composition
            // leaves.
            LaunchedEffect(Unit) { AuthEventCollector(nav, scope, host).run() }
            Scaffold(snackbarHost = { SnackbarHost(host) }) { padding ->
                NavHost(nav, startDestination = "login", modifier = Modifier.padding(padding)) {
                    composable("login") {}
                    composable("dashboard") {}
                    composable("customers") {}
                }
            }
        }
        // Lets the first frame compose, so nav is assigned before the test uses it.
        idle()
        val screen = ComposeNodes(activity)
        // mapNotNull drops entries whose destination has no route, leaving only the three named
        // screens.
        fun backStack() = nav.currentBackStack.value.mapNotNull { it.destination.route }

        // Popping login inclusively leaves dashboard then customers. A final stack of just login
        // therefore shows the collector navigated to it rather than simply popping back.
        nav.navigate("dashboard") { popUpTo("login") { inclusive = true } }
        nav.navigate("customers")
        idle()
        AuthEventBus.emitTokenExpired()
        waitUntil { "登录已过期，请重新登录" in screen.texts() }
        // Both the dashboard and the customers entries must be gone.
        assertEquals(listOf("login"), backStack())

        // Rebuilds a stack without login, so the second event has to navigate back to it again.
        nav.navigate("dashboard") { popUpTo("login") { inclusive = true } }
        idle()
        AuthEventBus.emitKickedOut("账号已在其他设备登录")
        waitUntil { "账号已在其他设备登录" in screen.texts() }
        assertEquals(listOf("login"), backStack())
        // The bus is app-wide: the collector ends with the activity.
        controller.pause().stop().destroy()
        // Runs the pending work of the teardown before the case ends.
        idle()
    }
}
