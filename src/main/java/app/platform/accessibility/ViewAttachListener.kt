/*
 * Routes each attach and detach callback by the type code to a target, which must be of the class
 * that code expects or the cast fails. Types 0 and 1 pair registration on attach with removal on
 * detach, and type 1 also creates and then clears a content capture session. The other codes act
 * only on detach. Types 3, 4 and the fallback also unregister this listener from the view, so
 * their cleanup runs once.
 */
package app.platform.accessibility

import android.os.Build
import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import app.accessibilitysupport.AccessibilityStateHelper
import app.capture.ContentCaptureSessionWrapper
import app.contentcapture.ContentCaptureApi29
import app.contentcapture.ContentCaptureApi30
import app.popup.ViewTreeLayoutHolder
import app.popup.ViewTreeLayoutRegistry
import app.stage.delay.CancellableTask
import app.viewsupport.ReportCalendarViewModel

/**
 * 以 type 区分行为的 View.OnAttachStateChangeListener。
 *
 * - type 0: TouchExplorationHost，挂载时注册、分离时注销触摸浏览监听
 * - type 1: AndroidComposeViewAccessibilityDelegateCompat
 * - type 2: AbstractComposeView，分离时若祖先 View 均未标记则释放组合
 * - type 3: 分离时取消 CancellableTask
 * - type 4 / 其它: 分离时移除全局布局监听
 */
class ViewAttachListener(val type: Int, val target: Any) : View.OnAttachStateChangeListener {
    /**
     * Only types 0 and 1 do anything on attach; any other code passes through unchanged.
     */
    override fun onViewAttachedToWindow(v: View) {
        when (type) {
            0 -> {
                val target = target as TouchExplorationHost
                if (target.touchExplorationListener != null) {
                    val it = target.accessibilityManager
                    if (it != null) {
                        // Registration needs a listener, a manager and a positive attached check;
                        // if any of these is missing, nothing is added.
                        if (ReportCalendarViewModel.isAttachedToWindow(target)) {
                            AccessibilityStateHelper.addTouchExplorationStateChangeListener(it, target.touchExplorationListener)
                        }
                    }
                }
            }
            1 -> {
                val target = target as AndroidComposeViewAccessibilityDelegateCompat
                target.accessibilityManager.addAccessibilityStateChangeListener(target.enabledStateListener)
                target.accessibilityManager.addTouchExplorationStateChangeListener(target.touchExplorationStateListener)
                // From API 30 the view's content-capture importance is set before the session is
                // read.
                if (Build.VERSION.SDK_INT >= 30) ContentCaptureApi30.setImportantForContentCapture(v, 1)
                // Below API 29, or when the view has no session, the field stays null; otherwise
                // the session is wrapped together with the view.
                target.contentCaptureSession = if (Build.VERSION.SDK_INT >= 29) {
                    ContentCaptureApi29.getContentCaptureSession(v)?.let { ContentCaptureSessionWrapper(it, 16, v) }
                } else {
                    null
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        when (type) {
            0 -> {
                val target = target as TouchExplorationHost
                target.touchExplorationListener?.let { receiver ->
                    val it = target.accessibilityManager
                    if (it != null) {
                        AccessibilityStateHelper.removeTouchExplorationStateChangeListener(it, receiver)
                    }
                }
            }
            1 -> {
                val target = target as AndroidComposeViewAccessibilityDelegateCompat
                val handler = target.handler
                val run = target.semanticsChangeChecker
                // Pending semantics checks are dropped first so that none runs after the listeners
                // and the session are torn down.
                handler.removeCallbacks(run)
                target.accessibilityManager.removeAccessibilityStateChangeListener(target.enabledStateListener)
                target.accessibilityManager.removeTouchExplorationStateChangeListener(target.touchExplorationStateListener)
                target.contentCaptureSession = null
            }
            2 -> {
                val target = target as AbstractComposeView
                // 是否有祖先 View 的 tag 2131362055 为 true
                val markedAncestor = generateSequence(target.getParent()) { it.parent }
                    .filterIsInstance<View>()
                    .any { (it.getTag(2131362055) as? Boolean) ?: false }
                // The walk starts at the parent, not the view itself, and skips parents that are
                // not Views. A missing or non-Boolean tag counts as unmarked, so the composition
                // is disposed only when no ancestor is marked.
                if (!markedAncestor) {
                    target.disposeComposition()
                }
            }
            3 -> {
                // Because removal comes before cancel, the listener is gone even if cancel throws.
                v.removeOnAttachStateChangeListener(this)
                (target as CancellableTask).cancel(null)
            }
            4 -> {
                val target = target as ViewTreeLayoutHolder
                // When no observer is stored, removal is skipped, but the listener is still
                // unregistered from the view below.
                target.treeObserver?.let {
                    // A dead ViewTreeObserver rejects listener calls, so the view's current
                    // observer is stored and used instead.
                    if (!it.isAlive()) {
                        target.treeObserver = v.getViewTreeObserver()
                    }
                    target.treeObserver.removeGlobalOnLayoutListener(target.globalLayoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
            else -> {
                // Every unlisted code reaches here, so its target must be a
                // ViewTreeLayoutRegistry; the cleanup is the same as for type 4.
                val target = target as ViewTreeLayoutRegistry
                target.treeObserver?.let {
                    if (!it.isAlive()) {
                        target.treeObserver = v.getViewTreeObserver()
                    }
                    target.treeObserver.removeGlobalOnLayoutListener(target.globalLayoutListener)
                }
                v.removeOnAttachStateChangeListener(this)
            }
        }
    }
}
