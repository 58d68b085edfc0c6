/*
 * Checks which route PostLoginRedirect leaves the NavController on after a successful login, for a
 * given role and permission map. routeAfter first seeds UserSession with a user and profile. It
 * then builds a graph of plain destinations that starts at "login", runs redirect and returns the
 * current route. tearDown clears UserSession between cases.
 */
package app.auth

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.createGraph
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
class PostLoginRedirectTest {

    @After
    fun tearDown() = UserSession.clear()

    @Test
    fun routesByIdentitiesThenRole() {
        assertEquals("dashboard", routeAfter("sales"))
        assertEquals("surveyor_workbench", routeAfter("measure_appraiser"))
        assertEquals("worker_tasks", routeAfter("worker"))
        // "finance" has no business identity: finance only.
        assertEquals("finance_home", routeAfter("finance"))
        // A surveyor granted view_cost holds both identities and has chosen none.
        assertEquals("identity_picker", routeAfter("surveyor", mapOf("view_cost" to true)))
        // With view_cost false, the surveyor holds one identity and goes straight to his
        // workbench.
        assertEquals("surveyor_workbench", routeAfter("surveyor", mapOf("view_cost" to false)))
        // Nothing moves until the profile is loaded.
        assertEquals("login", routeAfter("sales", profileLoaded = false))
    }

    /**
     * Permissions default to null, as for a role with no grants, and profileLoaded defaults to
     * true.
     */
    private fun routeAfter(role: String, permissions: Map<String, Boolean>? = null, profileLoaded: Boolean = true): String? {
        UserSession.save(1, "u", role)
        UserSession.saveProfile(UserProfile(1, "u", role, null, 1, permissions = permissions))
        val nav = testNavController()
        // redirect runs inside runBlocking, so the route is read only after it returns.
        runBlocking {
            // The last state is the profile-loaded flag; when it is false, the route stays at the
            // start destination "login".
            PostLoginRedirect(
                RuntimeEnvironment.getApplication(), nav, mutableStateOf(false),
                mutableStateOf(LoginState(success = true)), mutableStateOf(profileLoaded)
            ).redirect()
        }
        return nav.currentDestination?.route
    }
}

/** A NavController on the app's start routes, whose destinations draw nothing. */
fun testNavController(): NavHostController {
    val nav = NavHostController(RuntimeEnvironment.getApplication())
    val navigator = PlainNavigator()
    // The navigator must be in the provider before the graph is set, because each destination is
    // resolved through its navigator's name.
    nav.navigatorProvider.addNavigator(navigator)
    nav.graph = nav.createGraph(startDestination = "login") {
        // Every route PostLoginRedirect may pick needs a destination here, or navigating to it
        // fails.
        for (route in listOf("login", "identity_picker", "finance_home", "surveyor_workbench", "worker_tasks", "dashboard")) {
            destination(NavDestinationBuilder(navigator, route))
        }
    }
    return nav
}

/**
 * addNavigator reads the navigator's name from this annotation.
 */
@Navigator.Name("plain")
class PlainNavigator : Navigator<NavDestination>() {
    /**
     * Only createDestination is overridden; the base Navigator accepts each destination as it is,
     * and no UI is drawn.
     */
    override fun createDestination() = NavDestination(this)
}
