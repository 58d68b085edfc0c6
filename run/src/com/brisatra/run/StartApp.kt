// The program's start command (README "Starting the program"): the backend stand-in, then the app in Robolectric, following -Dsteps.
package com.brisatra.run

import android.app.Activity
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.DialogWindowProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavController
import com.brisatra.app.BuildConfig
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import stubs.backend.Backend
import java.io.File
import java.lang.reflect.Modifier
import java.net.URI
import java.time.Duration

/**
 * Starts the backend stand-in on the port of BuildConfig.BASE_URL, then the app as Robolectric starts it
 * (the manifest's application, then MainActivity at its start destination), and follows the steps of the
 * system property `steps`, separated by `;`:
 * `type:LABEL=TEXT` (the text field labelled LABEL gets TEXT), `tap:TEXT` (the node showing TEXT or with
 * that content description), `tap:TEXT>N` (the N-th clickable node after it), `longpress:TEXT`, `ime:LABEL` (the
 * field's keyboard action), `back`, `route:ROUTE` (the activity's NavController navigates to ROUTE), `call:NUMBER`
 * (the phone calls NUMBER, see Device.kt); pickers and the camera that the app starts are answered as it settles.
 * The nodes are read and their actions run on the windows' Compose roots, without the test API's wait for idle:
 * a dialog's text field never lets Compose idle.
 * A tap on a disabled node does nothing and says so (`(disabled) TEXT`), as a touch on a device does nothing.
 * After the start and after each step it prints the screen's texts, in the order of the semantics tree, the
 * notifications and toasts shown since, and saves the screen to target/screens/step-N.png (N = 0 for the start).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-mdpi")
class StartApp {
    companion object {
        private const val MAIN_ACTIVITY = "com.brisatra.app.ui.main.MainActivity"
        private var backend: Backend? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = Backend(URI(BuildConfig.BASE_URL).port).start()
            println("Backend stand-in: ${backend!!.baseUrl}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var controller: ActivityController<out Activity>
    private lateinit var activity: Activity
    private val services = mutableMapOf<String, android.app.Service>()
    private val notified = mutableSetOf<android.app.Notification>()
    private val said = mutableListOf<String>()
    private var toasted = 0
    private val screens = File(System.getProperty("basedir", "."), "target/screens")

    @Test
    fun start() {
        val steps = System.getProperty("steps").orEmpty().split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() }
        val activityClass = try {
            Class.forName(MAIN_ACTIVITY).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("$MAIN_ACTIVITY is not in the build: the program can't start", e)
        }
        screens.mkdirs()
        screens.listFiles { f -> f.name.startsWith("step-") }?.forEach { it.delete() }
        println("Application: ${RuntimeEnvironment.getApplication().javaClass.name}")
        // MainActivity's storage check on resume reads the first external storage, which Robolectric leaves out.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard")
        placeDevice()
        // The test's clock moves only in show(), so a focused field's blinking cursor runs there and keeps no task due.
        compose.mainClock.autoAdvance = false
        // A wrap-content window (a dialog) gets the size it asked for, as the device's window manager gives it; else Robolectric
        // gives it the screen's, its second measure differs from its first, and a dialog whose text fields and scroll write their
        // layout in measure (补签合同 once 首付 is typed) never settles.
        System.setProperty("robolectric.windowManager.useRequestedSize", "true")
        controller = Robolectric.buildActivity(activityClass).setup()
        activity = controller.get()
        show(0, "start: ${activityClass.simpleName}")
        steps.forEachIndexed { i, step ->
            val verb = step.substringBefore(':').trim()
            val arg = step.substringAfter(':', "")
            when (verb) {
                "type" -> field(arg.substringBefore('=')).config[SemanticsActions.SetText].action!!(AnnotatedString(arg.substringAfter('=', "")))
                // A node below the fold is scrolled into view first (a node outside any scrolling parent stays where it is); a
                // clickable node gets its click action, as a touch in a dialog's window lands off the dialog under Robolectric.
                // A disabled node (its own semantics, not a merged child's) takes no touch, as on a device: nothing runs, and the step says so.
                "tap" -> tapTarget(arg).also(::scrollTo).let { node ->
                    if (nodes(merged = false).any { it.second.id == node.id && SemanticsProperties.Disabled in it.second.config }) said += "(disabled) ${texts(node).joinToString(" ").ifEmpty { arg }}: nothing happens"
                    else node.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: touch(node)
                }
                "longpress" -> tapTarget(arg, SemanticsActions.OnLongClick).also(::scrollTo).config[SemanticsActions.OnLongClick].action!!()
                "ime" -> field(arg).config[SemanticsActions.OnImeAction].action!!()
                "back" -> (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                "route" -> navController(activity).navigate(arg)
                "call" -> call(controller, arg) { runServices(); services.keys }
                else -> error("Unknown step '$step': use type:LABEL=TEXT, tap:TEXT, tap:TEXT>N, longpress:TEXT, ime:LABEL, back, route:ROUTE or call:NUMBER")
            }
            show(i + 1, step)
        }
    }

    /**
     * Lets the app settle: no coroutine, OkHttp call of the app or Room query at work on another thread (Socket.IO's
     * polls and websocket aside) and the same texts for a second, at most 20 s; then prints the texts and saves the picture.
     */
    private fun show(n: Int, title: String) {
        var last: String? = null
        var same = 0
        val end = System.currentTimeMillis() + 20_000
        while (same < 10 && System.currentTimeMillis() < end) {
            Thread.sleep(100)
            runServices()
            answerPickers(activity)
            answerRequests(activity)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The composition's coroutines (a delay before a navigation) run on the test's clock.
            compose.mainClock.advanceTimeBy(100)
            val now = screenText()
            // An OkHttp thread is at the app's call while it runs the app's interceptors: Socket.IO's polls and websocket are not.
            val busy = Thread.getAllStackTraces().any { (t, stack) ->
                t.state == Thread.State.RUNNABLE && if (t.name.startsWith("OkHttp")) stack.any { it.className.startsWith("app.") }
                else listOf("DefaultDispatcher-worker", "arch_disk_io").any { t.name.startsWith(it) }
            }
            // A main-thread task due within a second (a coroutine's delay before it navigates) is work still to come.
            val next = shadowOf(Looper.getMainLooper()).nextScheduledTaskTime.toMillis()
            val due = next > 0 && next - android.os.SystemClock.uptimeMillis() <= 1000
            if (now == last && !busy && !due) same++ else same = 0
            last = now
        }
        println("== step $n: $title")
        said.forEach(::println)
        said.clear()
        println(last)
        val shown = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)).allNotifications
        // A destroyed service takes its foreground notification away: the new ones are those not printed before.
        shown.filter(notified::add).forEach { println("(notification) ${it.extras.getCharSequence("android.title")}: ${it.extras.getCharSequence("android.text")}") }
        // Robolectric keeps each toast shown, its text in its shadow: those after the ones printed before.
        val toasts = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
        toasts.drop(toasted).forEach { println("(toast) ${ReflectionHelpers.getField<String>(shadowOf(it), "text")}") }
        toasted = toasts.size
        val windows = roots().map { windowOf(it.view) }.distinct()
        windows.forEachIndexed { w, window ->
            val file = File(screens, if (w == 0) "step-$n.png" else "step-$n-$w.png")
            file.outputStream().use { picture(window).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("-> $file")
        }
    }

    /** The window that shows [view]: a dialog's, else the activity's (popups are pictured with neither). */
    /** Robolectric only records startService and stopService: the services the app asked for are created, started and destroyed here, as Android would. */
    private fun runServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        generateSequence { app.nextStartedService }.forEach { intent ->
            val name = intent.component!!.className
            services.getOrPut(name) { Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service::class.java), intent).create().get() }
                .onStartCommand(intent, 0, 1)
        }
        generateSequence { app.nextStoppedService }.forEach { intent -> services.remove(intent.component!!.className)?.onDestroy() }
        services.values.removeAll { service -> shadowOf(service).isStoppedBySelf.also { if (it) service.onDestroy() } }
    }

    private fun windowOf(view: View): Window =
        generateSequence(view) { it.parent as? View }.firstNotNullOfOrNull { (it as? DialogWindowProvider)?.window } ?: activity.window

    private fun picture(window: Window): Bitmap {
        val bitmap = Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
        var status = -1
        PixelCopy.request(window, bitmap, { status = it }, Handler(Looper.getMainLooper()))
        shadowOf(Looper.getMainLooper()).idle()
        check(status == PixelCopy.SUCCESS) { "No picture of the screen (PixelCopy status $status)" }
        return bitmap
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }

    /** The Compose roots of the attached windows, in the order that they were added (the activity's, then dialogs and popups). */
    private fun roots(): List<ViewRootForTest> {
        fun find(view: View): ViewRootForTest? =
            view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val views = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<*>
        return views.map { it as View }.filter { it.isAttachedToWindow }.mapNotNull(::find)
    }

    /** Every node of every root (dialogs and popups after the screen), depth first; merged as the user sees them, or each node on its own. */
    private fun nodes(merged: Boolean): List<Pair<Int, SemanticsNode>> {
        val all = mutableListOf<Pair<Int, SemanticsNode>>()
        fun walk(root: Int, node: SemanticsNode) {
            all += root to node
            node.children.forEach { walk(root, it) }
        }
        roots().forEachIndexed { r, root -> walk(r, if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun screenText(): String = nodes(merged = false).flatMap { texts(it.second) }.filter { it.isNotEmpty() }.joinToString("\n")

    /**
     * The text field (a node of the unmerged tree) whose label or placeholder is or holds [label]; else the first text field
     * after a text that is or holds [label]; the topmost window first.
     */
    private fun field(label: String): SemanticsNode {
        val fields = nodes(merged = true).sortedByDescending { it.first }.map { it.second }.filter { SemanticsActions.SetText in it.config }
        val flat = nodes(merged = false).sortedByDescending { it.first }.map { it.second }
        fun editable(node: SemanticsNode): SemanticsNode? =
            if (SemanticsActions.SetText in node.config) node else node.children.firstNotNullOfOrNull(::editable)
        (fields.firstOrNull { label in texts(it) } ?: fields.firstOrNull { texts(it).any { t -> label in t } })
            ?.let { match -> return editable(flat.first { it.id == match.id })!! }
        fun holds(node: SemanticsNode): Boolean = texts(node).any { label in it } || node.children.any(::holds)
        flat.firstOrNull { SemanticsActions.SetText in it.config && it.children.any(::holds) }?.let { return it }
        val at = flat.indexOfFirst { label in texts(it) }.takeIf { it >= 0 } ?: flat.indexOfFirst { texts(it).any { t -> label in t } }
        return flat.drop(at + 1).firstOrNull { at >= 0 && SemanticsActions.SetText in it.config }
            ?: error("No text field labelled '$label' on the screen:\n${screenText()}")
    }

    /**
     * The node showing [text], in the topmost window first, one with [action] before others; else one whose text holds [text].
     * `TEXT>N` is the N-th clickable node after the one (not a text field) whose text holds TEXT, in its window: a control with no
     * text (a bar's ✓ after its title, a row's switch after its label).
     */
    private fun tapTarget(text: String, action: SemanticsPropertyKey<*> = SemanticsActions.OnClick): SemanticsNode {
        val windows = nodes(merged = true).sortedByDescending { it.first }
        val all = windows.map { it.second }
        Regex("(.+)>(\\d+)").matchEntire(text)?.destructured?.let { (anchor, n) ->
            val at = all.indexOfFirst { SemanticsActions.SetText !in it.config && texts(it).any { t -> anchor in t } }
            return windows.drop(at + 1).filter { (w, node) -> at >= 0 && w == windows[at].first && SemanticsActions.OnClick in node.config }
                .getOrNull(n.toInt() - 1)?.second ?: error("No clickable node $n after '$anchor' on the screen:\n${screenText()}")
        }
        val exact = all.filter { text in texts(it) || "[$text]" in texts(it) }
        val node = exact.firstOrNull { action in it.config } ?: exact.firstOrNull()
            ?: all.firstOrNull { texts(it).any { t -> text in t } }
        return node ?: error("Nothing shows '$text' on the screen:\n${screenText()}")
    }

    /** Scrolls [node]'s nearest scrolling parent until the node is in its view, as the test API's performScrollTo does. */
    private fun scrollTo(node: SemanticsNode) {
        val parent = generateSequence(node.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config } ?: return
        fun delta(low: Float, high: Float, min: Float, max: Float) = if (low < min) low - min else if (high > max) high - max else 0f
        val (n, p) = Rect(node.positionInRoot, node.size.toSize()) to parent.boundsInRoot
        parent.config[SemanticsActions.ScrollBy].action!!(delta(n.left, n.right, p.left, p.right), delta(n.top, n.bottom, p.top, p.bottom))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.mainClock.advanceTimeBy(300)
    }

    /** A touch, down and up, at the middle of [node], for a node without a click action. */
    private fun touch(node: SemanticsNode) {
        val view = (node.root as ViewRootForTest).view
        val at = node.boundsInRoot.center
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at.x, at.y, 0)) }
    }

    /**
     * The activity's NavController: one that it keeps in a field, else the one whose NavHost observes the
     * activity's lifecycle (NavHost hands the controller the LifecycleOwner; the controller's observer holds it).
     */
    private fun navController(activity: Activity): NavController {
        fun fieldValues(of: Any): List<Any?> =
            generateSequence<Class<*>>(of.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                .filter { !Modifier.isStatic(it.modifiers) }
                .map { field -> runCatching { field.isAccessible = true; field.get(of) }.getOrNull() }.toList()
        val lifecycle = (activity as? LifecycleOwner)?.lifecycle
        val observers = lifecycle?.let { registry ->
            val map = LifecycleRegistry::class.java.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry)
            (map as Iterable<*>).map { (it as Map.Entry<*, *>).key!! }
        }.orEmpty()
        return (fieldValues(activity) + observers.flatMap(::fieldValues)).firstNotNullOfOrNull { it as? NavController }
            ?: error("${activity.javaClass.name} shows no NavHost: route steps need its NavController")
    }
}
