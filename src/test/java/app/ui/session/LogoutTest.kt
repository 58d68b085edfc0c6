/*
 * Seeds a signed-in state in TokenStore and UserSession, runs LogoutNavigationTask over a
 * SessionViewModel, and checks the result. It expects the tokens and role to be gone, the profile
 * null with the id back at 0, PushService stopped, and login left as the only route.
 */
package app.ui.session

import app.auth.testNavController
import app.auth2.TokenStore
import app.location.UserSession
import com.brisatra.app.data.remote.api.UserProfile
import com.brisatra.app.service.PushService
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun logoutClearsTokensAndSessionStopsPushAndGoesToLogin() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val store = TokenStore(app)
        // Each value is set so that each assertion below sees it change, for example
        // UserSession.userId going from 7 to 0.
        store.saveUserSession("a1", "r1", 7, "sales", "sales", 3)
        UserSession.saveProfile(UserProfile(7, "sales", "sales", "张三", 3))
        val nav = testNavController()
        nav.navigate("dashboard")

        LogoutNavigationTask(SessionViewModel(store, app), nav).run()

        assertFalse(store.isLoggedIn())
        assertNull(store.readRole())
        assertNull(TokenStore.refreshToken)
        assertNull(UserSession.currentProfile)
        assertEquals(0, UserSession.userId)
        assertEquals(PushService::class.java.name, shadowOf(app).nextStoppedService?.component?.className)
        assertEquals("login", nav.currentDestination?.route)
        // With login the only entry on the back stack, pressing back cannot return to dashboard.
        assertEquals(listOf("login"), nav.currentBackStack.value.mapNotNull { it.destination.route })
    }
}
