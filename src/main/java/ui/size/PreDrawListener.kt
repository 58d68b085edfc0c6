package ui.size

import android.view.ViewTreeObserver
import kotlinx.coroutines.CancellableContinuation

/** Waits for a draw pass of the resolver's view and resumes [continuation] once its size resolves. */
class PreDrawListener(
    val resolver: ViewSizeResolver,
    val observer: ViewTreeObserver,
    val continuation: CancellableContinuation<Size2>,
) : ViewTreeObserver.OnPreDrawListener {
    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.computeSize()
        if (size != null && !resumed) {
            resumed = true
            if (observer.isAlive) observer.removeOnPreDrawListener(this) else resolver.view.viewTreeObserver.removeOnPreDrawListener(this)
            continuation.resumeWith(Result.success(size))
        }
        return true
    }
}
