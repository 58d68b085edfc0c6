/*
 * Pairs a width and a height dimension as a value type. Two sizes are equal when both dimensions
 * are equal, and hashCode combines them in the usual 31-multiplier way.
 */
package ui.size

import common.NavArgumentFactory

class Size2(val width: NavArgumentFactory, val height: NavArgumentFactory) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
    companion object {
        /**
         * Uses OriginalDimension on both axes; FixedSizeResolver returns this value.
         */
        @JvmField
        val ORIGINAL = Size2(OriginalDimension, OriginalDimension)
    }
}
