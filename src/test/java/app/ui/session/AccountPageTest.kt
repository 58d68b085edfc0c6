package app.ui.session

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.navigation.compose.rememberNavController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.data.remote.api.UserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The account page (route "surveyor_profile") as the route contents call it: who is signed in, in which role, and the way out. */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {

    @Test
    fun thePageShowsTheSignedInUsersNameRoleAndLogout() {
        val app = RuntimeEnvironment.getApplication()
        val store = TokenStore(app)
        runBlocking { store.saveUserSession("a1", "r1", 2, "surveyor", "surveyor", 1) }
        UserSession.saveProfile(UserProfile(2, "surveyor", "surveyor", "张测量", 1))
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        try {
            val vm = SessionViewModel(store, app)
            activity.setContent { AccountScreens.showMainScreen(rememberNavController(), vm, currentComposer, 0) }
            idle()
            val screen = ComposeNodes(activity)
            waitUntil { "张测量" in screen.texts() }
            assertTrue(screen.texts().containsAll(listOf("量房师", "退出登录")))
        } finally {
            controller.pause().stop().destroy()
            idle()
            UserSession.reset()
        }
    }
}
