/*
 * Resolves a view's size for loading, preferring layout params and falling back to measured size,
 * optionally minus padding. If neither axis can be resolved yet, size() suspends and registers a
 * pre-draw listener instead.
 */
package ui.size

import common.NavArgumentFactory
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver(
    val view: View,
    val subtractPadding: Boolean,
) : SizeResolver {

    override suspend fun size(): Size2 {
        // Returns at once when both axes already resolve, with no listener registered.
        computeSize()?.let { return it }
        return suspendCancellableCoroutine { continuation ->
            val viewTreeObserver = view.viewTreeObserver
            // The listener gets this resolver, the observer and the continuation, so it can
            // complete the suspended call.
            val preDrawListener = PreDrawListener(this@ViewSizeResolver, viewTreeObserver, continuation)
            viewTreeObserver.addOnPreDrawListener(preDrawListener)

            // Removes the listener when the caller is cancelled, so it does not stay attached
            // after cancellation.
            continuation.invokeOnCancellation {
                // A dead observer can no longer be used, so the listener is removed from the
                // view's current observer instead.
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                } else {
                    view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    fun computeSize(): Size2? {
        // A missing layoutParams counts as -1, the same value as MATCH_PARENT. Either axis failing
        // to resolve makes the whole result null.
        val widthDimension = resolveDimension(
            layoutParam = view.layoutParams?.width ?: -1,
            param = view.width,
            param2 = if (subtractPadding) view.paddingLeft + view.paddingRight else 0,
        ) ?: return null
        val heightDimension = resolveDimension(
            layoutParam = view.layoutParams?.height ?: -1,
            param = view.height,
            param2 = if (subtractPadding) view.paddingTop + view.paddingBottom else 0,
        ) ?: return null
        return Size2(widthDimension, heightDimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is ViewSizeResolver &&
                view == other.view &&
                subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }

    companion object {

        fun resolveDimension(
            layoutParam: Int,
            param: Int,
            param2: Int,
        ): NavArgumentFactory? {
            // WRAP_CONTENT means no fixed bound, so the original dimension is used.
            if (layoutParam == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return OriginalDimension
            }
            // An explicit width of 300 with 20 padding gives 280. MATCH_PARENT (-1) minus padding
            // is never positive, so it falls through.
            val size = layoutParam - param2
            if (size > 0) {
                return PixelDimension(size)
            }
            // With MATCH_PARENT, a measured width of 500 and 40 padding, the result is 460. An
            // unmeasured view of width 0 falls through.
            val size2 = param - param2
            if (size2 > 0) {
                return PixelDimension(size2)
            }
            // Null means the size is not known yet, which makes size() wait for a pre-draw pass.
            return null
        }
    }
}
