/*
 * Hosts the whole app in one Compose tree. MainContent builds the NavHost starting at login, a
 * bottom bar chosen by whether the current route is a business tab, and an all-files-access
 * dialog. The launch intent and each new intent are stored in pendingIntent and followed once the
 * user has left the login page, and onSaveInstanceState records whether that happened so a
 * restored activity does not follow them twice. Auth events and resume checks run through a
 * collector and a lifecycle observer that share the NavController and a few remembered states.
 */
package com.brisatra.app.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.nav.NavRouteHandler
import app.nav.SurveyorBottomBar
import app.routes.AuthEventCollector
import app.routes.NavConfigLambda
import app.routes.PermissionDialogContent
import app.routes.RouteItem
import app.routes.StoragePermissionObserver
import app.routes.TextButtonContent
import app.di.ActivityComponent
import dagger.hilt.internal.GeneratedComponentManager

/**
 * 主界面：整个导航图（起始页 "login"），业务底部导航栏，登录过期或被踢下线的提示，
 * 恢复时的存储权限检查与待处理通话信息，以及通知带来的跳转（消息页、客户页）。
 */
class MainActivity : ComponentActivity(), GeneratedComponentManager<Any> {

    /** The activity's part of the DI graph: hiltViewModel() gets the screens' ViewModels from it. */
    private val component by lazy { ActivityComponent.of(this) }

    /**
     * Returns the lazily built activity component, which is created on the first call.
     */
    override fun generatedComponent(): Any = component

    /** The intent whose extras are still to be followed (set at start and by each new intent). */
    private val pendingIntent = mutableStateOf<Intent?>(null)

    /** The NavController of the content (the start command navigates with it). */
    private var navController: NavHostController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a first launch savedInstanceState is null, so the comparison with true fails and the
        // launch intent is queued; after a restore, the intent is queued only if it had not been
        // followed yet.
        if (savedInstanceState?.getBoolean("intent_followed") != true) pendingIntent.value = intent
        setContent {
            MaterialTheme {
                MainContent()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // True once the follow effect has cleared pendingIntent; onCreate reads it back on a
        // restore.
        outState.putBoolean("intent_followed", pendingIntent.value == null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent too, and the state change re-runs the
        // follow effect.
        setIntent(intent)
        pendingIntent.value = intent
    }

    @Composable
    private fun MainContent() {
        val nav = rememberNavController()
        navController = nav
        val snackbarHost = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()
        // Starts as true so the dialog stays hidden until the observer has checked the permission.
        val storagePermGranted = remember { mutableStateOf<Any?>(true) }
        val lastHandledSummaryAt = remember { mutableStateOf<Any?>(0L) }
        // Once dismissed by either button or by tapping outside, the dialog stays hidden for this
        // composition.
        val storageDialogDismissed = remember { mutableStateOf(false) }

        // Expired or kicked-out session: the message shows, the app goes back to login.
        LaunchedEffect(Unit) { AuthEventCollector(nav, scope, snackbarHost).run() }
        // On resume: the storage permission and a pending call summary.
        DisposableEffect(Unit) {
            val observer = StoragePermissionObserver(this@MainActivity, nav, storagePermGranted, lastHandledSummaryAt)
            lifecycle.addObserver(observer)
            // The observer is removed on dispose so it does not outlive this composition's
            // NavController.
            onDispose { lifecycle.removeObserver(observer) }
        }

        val entry by nav.currentBackStackEntryAsState()
        // A tab whose route takes query arguments (customers?stat=…) is named by its path.
        val route = entry?.destination?.route?.substringBefore('?')
        // The extras of a notification are followed once the user is past the login page.
        LaunchedEffect(pendingIntent.value, route) {
            // Keyed on both the intent and the route, so an intent that arrives on the login page
            // waits until the route changes away from it.
            val intent = pendingIntent.value ?: return@LaunchedEffect
            if (route == null || route == "login") return@LaunchedEffect
            // Cleared before navigating so a later route change does not follow the same extras
            // again.
            pendingIntent.value = null
            // The two extras are checked independently, so one intent can open messages and then a
            // customer on top of it.
            if (intent.getStringExtra("navigate_to") == "messages") {
                nav.navigate("messages")
            }
            val customerId = intent.getIntExtra("navigate_to_customer", -1)
            // Single top: the resume's pending call (StoragePermissionObserver) may have opened this customer already.
            if (customerId > 0) {
                nav.navigate("customer/$customerId") { launchSingleTop = true }
            }
        }

        // Decides both which bar shows and whether the storage dialog may appear; on login or any
        // other non-business route the surveyor bar is used.
        val onBusinessTab = RouteItem.businessTabs.any { it.route == route }
        Scaffold(
            snackbarHost = { SnackbarHost(snackbarHost) },
            bottomBar = { if (onBusinessTab) BusinessBottomBar(nav, route) else SurveyorBottomBar(nav, route) }
        ) { padding ->
            NavHost(navController = nav, startDestination = "login", modifier = Modifier.padding(padding)) {
                // Registers the app's routes into this NavHost's builder.
                NavRouteHandler(nav, 4).invoke(this)
            }
        }

        // Reading the call recordings needs the all-files access (Android 11+).
        if (onBusinessTab && storagePermGranted.value == false && !storageDialogDismissed.value) {
            // Shown only on a business tab, when the observer has reported the permission as
            // missing (false, not null), and the user has not dismissed it.
            AlertDialog(
                onDismissRequest = { storageDialogDismissed.value = true },
                title = PermissionDialogContent.recordingNeededText as @Composable () -> Unit,
                text = PermissionDialogContent.autoUploadText as @Composable () -> Unit,
                confirmButton = {
                    TextButton(
                        onClick = {
                            storageDialogDismissed.value = true
                            startActivity(Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:$packageName")))
                        },
                        content = TextButtonContent.enableButton as @Composable RowScope.() -> Unit
                    )
                },
                dismissButton = {
                    TextButton(onClick = { storageDialogDismissed.value = true }, content = TextButtonContent.skipButton as @Composable RowScope.() -> Unit)
                }
            )
        }
    }

    /** The business tabs; tapping the current tab does nothing. */
    @Composable
    private fun BusinessBottomBar(nav: NavHostController, current: String?) {
        NavigationBar {
            RouteItem.businessTabs.forEach { item ->
                NavigationBarItem(
                    selected = current == item.route,
                    onClick = {
                        if (current != item.route) {
                            // Dashboard is reached only by popping back to its entry; if it is not
                            // on the back stack, the tap does nothing.
                            if (item.route == "dashboard") {
                                nav.popBackStack("dashboard", false)
                            } else if (!nav.popBackStack(item.route, false)) {
                                nav.navigate(item.route, NavConfigLambda.VARIANT_1)
                            }
                        }
                    },
                    icon = { Icon(item.icon, contentDescription = item.label) },
                    label = { Text(item.label) }
                )
            }
        }
    }
}
