/*
 * Checks how a user who holds two identities is routed at start. IdentitySelectAction stores the
 * identity picked on the picker, and a start with a stored session reuses that choice. Right after
 * a fresh login the picker is shown again. UserSession is process-wide, so tearDown clears it
 * after the test.
 */
package app.identity

import androidx.compose.runtime.mutableStateOf
import app.auth.LoginState
import app.auth.PostLoginRedirect
import app.auth.testNavController
import app.location.UserSession
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IdentityChoiceTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = UserSession.clear()

    @Test
    fun aChosenIdentityIsKeptForTheNextStartButAskedAgainAfterLogin() {
        // A surveyor who may also view costs holds both identities.
        UserSession.save(5, "li", "surveyor")
        UserSession.saveProfile(UserProfile(5, "li", "surveyor", null, 1, permissions = mapOf("view_cost" to true)))

        val picker = testNavController()
        picker.navigate("identity_picker")
        // Index 1 selects the finance identity and index 0 the surveyor one, as the asserted
        // routes show. The choice outlives the controller it was made on, because each
        // startWithStoredSession call reads it back on a new controller.
        IdentitySelectAction(context, picker, 1).invoke()
        assertEquals("finance_home", picker.currentDestination?.route)
        assertEquals("finance_home", startWithStoredSession())

        IdentitySelectAction(context, testNavController(), 0).invoke()
        assertEquals("surveyor_workbench", startWithStoredSession())

        // Right after a fresh login the saved choice is not used.
        val nav = testNavController()
        runBlocking {
            // The second flag is false and LoginState reports success, which makes this the
            // fresh-login case that ignores the saved identity.
            PostLoginRedirect(context, nav, mutableStateOf(false), mutableStateOf(LoginState(success = true)), mutableStateOf(true)).redirect()
        }
        assertEquals("identity_picker", nav.currentDestination?.route)
    }

    /**
     * The second flag is true and LoginState is empty, which makes this a start from a stored
     * session; it differs from the fresh-login call only in those two arguments. It returns the
     * route the redirect lands on.
     */
    private fun startWithStoredSession(): String? {
        val nav = testNavController()
        runBlocking {
            PostLoginRedirect(context, nav, mutableStateOf(true), mutableStateOf(LoginState()), mutableStateOf(true)).redirect()
        }
        return nav.currentDestination?.route
    }
}
