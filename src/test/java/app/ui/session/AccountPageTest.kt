package app.ui.session

import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.waitUntil
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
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
        val (activity, nav, screen) = startAndSignIn("surveyor")
        waitUntil { nav.currentDestination?.route == "surveyor_workbench" }

        screen.tap("任务")
        waitUntil { nav.currentDestination?.route == "surveyor_tasks" }
        screen.tap("我的")
        waitUntil { nav.currentDestination?.route == "surveyor_profile" }
        waitUntil { "张测量" in screen.texts() }
        // The first commit's body: the name's initial over the name, the role badge and 退出登录.
        assertTrue(screen.texts().containsAll(listOf("张", "量房师", "退出登录", "首页")))

        screen.tap("退出登录")
        tapInDialog("确定")
        waitUntil { nav.currentDestination?.route == "login" }
        assertEquals(false, runBlocking { TokenStore(activity).isLoggedIn() })
    }
}
