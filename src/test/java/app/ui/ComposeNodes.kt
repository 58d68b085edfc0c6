package app.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Reads and drives an activity's Compose content through its semantics tree, as a user would. */
class ComposeNodes(private val activity: ComponentActivity) {

    private fun root(): ViewRootForTest {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        return content.getChildAt(0) as ViewRootForTest
    }

    fun nodes(): List<SemanticsNode> {
        val root = root()
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return all
    }

    fun texts(): List<String> = nodes().flatMap { it.text() }

    /** The texts after a layout pass: a lazy list composes its rows when it is measured. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun laidOutTexts(): List<String> = root().measureAndLayoutForTest().let { texts() }

    /** Types [value] into the text field labelled [label]. */
    fun type(label: String, value: String) {
        val field = nodes().first { SemanticsActions.SetText in it.config && it.subtreeHas(label) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Taps the clickable node that shows [text]. */
    fun tap(text: String) {
        val node = nodes().first { SemanticsActions.OnClick in it.config && it.subtreeHas(text) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun SemanticsNode.text(): List<String> = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun SemanticsNode.subtreeHas(text: String): Boolean = text in text() || children.any { it.subtreeHas(text) }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

        /** Taps the button showing [text] in the dialog on top, a window of its own (the [last] of several). */
        fun tapInDialog(text: String, last: Boolean = false) {
            fun composeRoot(view: View): ViewRootForTest? =
                view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
            fun SemanticsNode.shows(): Boolean = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows() }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            val root = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            root.all().filter { SemanticsActions.OnClick in it.config && it.shows() }.let { if (last) it.last() else it.first() }
                .config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        /** The nodes of the dialog on top, a window of its own, after a layout pass (a lazy list composes its rows when measured). */
        @OptIn(ExperimentalComposeUiApi::class)
        private fun dialogNodes(): List<SemanticsNode> {
            fun composeRoot(view: View): ViewRootForTest? =
                view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            return composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.also { it.measureAndLayoutForTest() }.semanticsOwner.unmergedRootSemanticsNode.all()
        }

        /** Whether the button showing [text] in the dialog on top is disabled. */
        fun disabledInDialog(text: String): Boolean {
            fun SemanticsNode.shows(): Boolean = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows() }
            return SemanticsProperties.Disabled in dialogNodes().first { SemanticsActions.OnClick in it.config && it.shows() }.config
        }

        /** The texts of the dialog on top. */
        fun dialogTexts(): List<String> = dialogNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

        /** The content descriptions (an image's) of the dialog on top. */
        fun dialogDescriptions(): List<String> = dialogNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }

        /** The progress (0 to 1) of each progress bar of the dialog on top. */
        fun dialogProgress(): List<Float> = dialogNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.current }

        /** Taps the clickable node showing [text] in the topmost window that has one (a menu's popup over a dialog or the page). */
        fun tapOnTop(text: String) {
            fun composeRoot(view: View): ViewRootForTest? =
                view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
            fun SemanticsNode.shows(): Boolean = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.shows() }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<*>
            windows.reversed().firstNotNullOf { window ->
                composeRoot(window as View)?.semanticsOwner?.unmergedRootSemanticsNode?.all()?.firstOrNull { SemanticsActions.OnClick in it.config && it.shows() }
            }.config[SemanticsActions.OnClick].action!!.invoke()
            idle()
        }

        /** Types [value] into the text field of the dialog on top. */
        fun typeInDialog(value: String) {
            fun composeRoot(view: View): ViewRootForTest? =
                view as? ViewRootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            val root = composeRoot(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
            root.all().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            idle()
        }

        /** Types [value] into the field labelled [label] of the dialog (or sheet) on top. */
        fun typeInDialog(label: String, value: String) {
            fun find(view: View): ViewRootForTest? = view as? ViewRootForTest ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
            fun SemanticsNode.has(text: String): Boolean = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || children.any { it.has(text) }
            find(ShadowDialog.getLatestDialog().window!!.decorView)!!.semanticsOwner.unmergedRootSemanticsNode.all().first { SemanticsActions.SetText in it.config && it.has(label) }
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
            idle()
        }

        /** Runs the main looper until [condition] holds (answers of the backend arrive on it); the bound is wide, as a loaded machine is slow. */
        fun waitUntil(shown: () -> Any = { "" }, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 60_000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out ${shown()}" }
                Thread.sleep(10)
                idle()
            }
        }
    }
}
