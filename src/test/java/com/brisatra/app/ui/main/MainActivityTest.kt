package com.brisatra.app.ui.main

import androidx.navigation.NavHostController
import app.auth2.TokenStore
import app.location.UserSession
import app.ui.ComposeNodes
import app.ui.navControllerOf
import app.ui.startAndSignIn
import com.brisatra.app.BuildConfig
import app.ui.ComposeNodes.Companion.tapInDialog
import app.ui.ComposeNodes.Companion.idle
import app.ui.ComposeNodes.Companion.waitUntil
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

/** The program from its start: MainActivity on the login page, a sales login, the business tabs, then logout from the account page. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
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
    fun opensOnLoginThenTheBusinessTabsSwitchAndLogoutReturnsToLogin() {
        // The storage check on resume reads the first external storage, which Robolectric leaves out.
        ShadowEnvironment.addExternalDir("sdcard")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = navControllerOf(activity)
        val screen = ComposeNodes(activity)
        assertEquals("login", nav.currentDestination?.route)
        assertTrue(screen.texts().containsAll(listOf("用户名", "密码", "登录")))

        screen.type("用户名", "sales")
        screen.type("密码", "123456")
        screen.tap("登录")
        waitUntil { nav.currentDestination?.route == "dashboard" }
        // After login the push service is started (logout stops it).
        assertEquals(com.brisatra.app.service.PushService::class.java.name, org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.component?.className)
        waitUntil { screen.texts().containsAll(listOf("首页", "客户", "订单", "消息", "我的")) }

        screen.tap("客户")
        waitUntil { nav.currentDestination?.route?.substringBefore('?') == "customers" }
        screen.tap("我的")
        waitUntil { nav.currentDestination?.route == "profile" }
        screen.tap("首页")
        waitUntil { nav.currentDestination?.route == "dashboard" }

        // Logout from the account page: back to login, the session cleared.
        screen.tap("我的")
        screen.tap("退出登录")
        tapInDialog("退出")
        waitUntil { nav.currentDestination?.route == "login" }
        assertEquals(false, runBlocking { TokenStore(activity).isLoggedIn() })
    }

    @Test
    fun financeLogoutLeavesTheLoginPageAlone() {
        val (_, nav, screen) = startAndSignIn("finance")
        waitUntil { nav.currentDestination?.route == "finance_home" && "我的" in screen.texts() }
        val visited = mutableListOf<String?>()
        nav.addOnDestinationChangedListener { _, destination, _ -> visited += destination.route }
        screen.tap("我的")
        screen.tap("退出登录")
        tapInDialog("退出")
        waitUntil { nav.currentDestination?.route == "login" }
        // The finance page, still drawn while it leaves, has lost its access with the session: it sends no one to the business home.
        repeat(40) { idle() }
        assertEquals(listOf("finance_home", "login"), visited)
    }
}
