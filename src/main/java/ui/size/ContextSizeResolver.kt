/*
 * Resolves a square size from the display's larger pixel side. Equality and hashing depend only on
 * the context.
 */
package ui.size

import android.content.Context
import kotlin.math.max

class ContextSizeResolver(
    val context: Context,
) : SizeResolver {

    override suspend fun size(): Size2 {
        val displayMetrics = context.resources.displayMetrics
        // A 1080×2400 display gives 2400, so the result is 2400×2400 whatever the orientation.
        val maxDimension = max(displayMetrics.widthPixels, displayMetrics.heightPixels)
        val dimension = PixelDimension(maxDimension)
        return Size2(dimension, dimension)
    }

    override fun equals(other: Any?): Boolean {
        return this === other ||
                other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
