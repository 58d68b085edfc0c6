/*
 * Pairs a linearity code with a subpixel flag and gives the pair value equality, with two shared
 * presets in the companion.
 */
package app.brush

class TextMotion(
    @JvmField val linearity: Int,
    @JvmField val subpixel: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        return linearity == other.linearity &&
            subpixel == other.subpixel
    }

    override fun hashCode(): Int {
        return subpixel.hashCode() + (linearity.hashCode() * 31)
    }

    override fun toString(): String {
        // Matching is by value, so any instance equal to a preset prints that preset's name; e.g.
        // TextMotion(1, true) prints Animated, while TextMotion(1, false) prints Invalid.
        return if (this == STATIC) {
            "TextMotion.Static"
        } else if (this == ANIMATED) {
            "TextMotion.Animated"
        } else {
            "Invalid"
        }
    }
    companion object {
        @JvmField
        val STATIC: TextMotion = TextMotion(linearity = 2, subpixel = false)
        @JvmField
        val ANIMATED: TextMotion = TextMotion(linearity = 1, subpixel = true)
    }
}
