package app.ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import androidx.navigation.NavHostController
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executor
import app.auth2.TokenStore
import app.customer.AuthRepository
import app.di.AppComponent
import app.remote.AuthInterceptor
import app.ui.ComposeNodes.Companion.idle
import com.brisatra.app.BuildConfig
import com.brisatra.app.McrmApplication
import com.brisatra.app.ui.main.MainActivity
import com.brisatra.app.data.remote.api.AuthApi
import com.brisatra.app.data.remote.api.LoginRequest
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.android.controller.ActivityController
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/** The app's Retrofit pointed at the backend stand-in's port, each call passed through [interceptor]. */
fun Backend.retrofit(interceptor: Interceptor): Retrofit = Retrofit.Builder()
    .baseUrl(BuildConfig.BASE_URL.toHttpUrl().newBuilder().port(port).build())
    .client(OkHttpClient.Builder().addInterceptor(interceptor).build())
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/** The same, sending `Bearer [token]` on each call (nothing when it is null). */
fun Backend.retrofit(token: String?): Retrofit = retrofit(Interceptor { chain ->
    chain.proceed(chain.request().newBuilder().apply { token?.let { header("Authorization", "Bearer $it") } }.build())
})

/** Logs [username] in through AuthApi and gives the access token. */
fun Backend.token(username: String): String =
    runBlocking { retrofit(null).create(AuthApi::class.java).login(LoginRequest(username, "123456")).body()!!.data.accessToken }

/** The app's own client (AuthInterceptor reading [store]); with [username], logged in through AuthRepository first. */
fun Backend.signedIn(store: TokenStore, username: String? = null): Retrofit = retrofit(AuthInterceptor(store, 0)).also { retrofit ->
    if (username != null) runBlocking { AuthRepository(retrofit.create(AuthApi::class.java), store).login(username, "123456").getOrThrow() }
}

/** A worker's parameters as WorkManager hands them: no input, its work run on [executor], [factory] as the configuration's. */
fun workerParameters(executor: Executor, factory: WorkerFactory): WorkerParameters = WorkerParameters(
    UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor,
    WorkManagerTaskExecutor(executor), factory,
    ProgressUpdater { _, _, _ -> Futures.immediateVoidFuture() }, ForegroundUpdater { _, _, _ -> Futures.immediateVoidFuture() }
)

/** The application as the tests' runner starts it, [username] logged in through its own AuthRepository (from its component). */
fun appSignedIn(username: String): McrmApplication = (RuntimeEnvironment.getApplication() as McrmApplication).also { app ->
    val component = app.generatedComponent() as AppComponent
    runBlocking { (component.authRepositoryProvider.get() as AuthRepository).login(username, "123456") }
}

internal val started = mutableListOf<ActivityController<out ComponentActivity>>()

/**
 * Holds infinite animations in the windows the tests start until their effect ends: a shown Popup (a DropdownMenu's)
 * polls its place on every frame, and Robolectric's Choreographer moves the clock on and runs each frame at once, so idling
 * the main looper while a menu was open never returned. (Throwing, as Compose's test rule does, ended the after-sale
 * material form's composition while its spinner ran; pages built directly hold them only when asked.)
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
internal fun endInfiniteAnimations() = WindowRecomposerPolicy.setFactory { view ->
    view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    })
}

/** A started activity showing [content], its first frame run ([holdInfiniteAnimations] for a page that opens a menu). */
fun composeActivity(holdInfiniteAnimations: Boolean = false, content: @Composable () -> Unit): ComponentActivity =
    Robolectric.buildActivity(ComponentActivity::class.java).also { if (holdInfiniteAnimations) endInfiniteAnimations(); started += it }.setup().get().also {
        it.setContent(content = content)
        idle()
    }

/**
 * Destroys the activities that [composeActivity] and [startAndSignIn] started, so that their compositions stop (a focused text field's cursor
 * keeps scheduling frames). Call it after each case: Robolectric clears the main looper between cases, and a frame still
 * scheduled then leaves Compose's main dispatcher waiting for it, so the next case's effects never start.
 */
fun closeComposeActivities() {
    started.forEach { it.pause().stop().destroy() }
    started.clear()
    idle()
}

/** The activity's nav controller, set when its content first composes (a busy machine's frame may leave that for later). */
fun navControllerOf(activity: MainActivity): NavHostController {
    val field = MainActivity::class.java.getDeclaredField("navController").apply { isAccessible = true }
    ComposeNodes.waitUntil { field.get(activity) != null }
    return field.get(activity) as NavHostController
}

/** The program from its start: MainActivity, its nav graph and screen, with [username] signing in on the login page. */
fun startAndSignIn(username: String): Triple<MainActivity, NavHostController, ComposeNodes> {
    // The storage check on resume reads the first external storage, which Robolectric leaves out.
    ShadowEnvironment.addExternalDir("sdcard")
    endInfiniteAnimations()
    val activity = Robolectric.buildActivity(MainActivity::class.java).also { started += it }.setup().get()
    val nav = navControllerOf(activity)
    val screen = ComposeNodes(activity)
    screen.type("用户名", username)
    screen.type("密码", "123456")
    screen.tap("登录")
    return Triple(activity, nav, screen)
}
