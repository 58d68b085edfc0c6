package app.ui.session

import androidx.navigation.NavHostController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import com.brisatra.app.BuildConfig
import com.brisatra.app.ui.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import stubs.backend.Backend
import java.net.URI

/** The surveyor's 我的 (route "surveyor_profile") from the program's start: the surveyor's bar, who is signed in in which role, and the way out. */
@RunWith(RobolectricTestRunner::class)
class AccountPageTest {
    companion object {
        // The app's own graph calls BuildConfig.BASE_URL.
        private val backend = Backend(URI(BuildConfig.BASE_URL).port).start()

        @AfterClass
        @JvmStatic
        fun stop() = backend.stop()
    }

    @After
    fun tearDown() {
        runBlocking { TokenStore(RuntimeEnvironment.getApplication()).clear() }
        UserSession.clear()
    }

    @Test
    fun theSurveyorsBarOpensTheAccountPageWhoseLogoutReturnsToLogin() {
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(activity) as NavHostController
        val screen = ComposeNodes(activity)
        screen.type("用户名", "surveyor")
        screen.type("密码", "123456")
        screen.tap("登录")
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }

        screen.tap("任务")
        waitUntil { nav.currentDestination?.route == "surveyor_tasks" }
        screen.tap("我的")
        waitUntil { nav.currentDestination?.route == "surveyor_profile" }
        waitUntil { "张测量" in screen.texts() }
        assertTrue(screen.texts().containsAll(listOf("量房师", "退出登录", "工作台")))

        screen.tap("退出登录")
        tapInDialog("确定")
        waitUntil { nav.currentDestination?.route == "login" }
        assertEquals(false, runBlocking { TokenStore(activity).isLoggedIn() })
    }
}
