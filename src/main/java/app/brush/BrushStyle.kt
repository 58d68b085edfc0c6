/*
 * Holds a shader fill with an alpha and exposes them as a BrushStyleSource, with equality and
 * hashing over both fields.
 */
package app.brush

import app.graphics.ColorDefaults
import app.graphics.Fill
import app.graphics.ShaderFill

class BrushStyle(@JvmField val value: ShaderFill, override val alpha: Float) : BrushStyleSource {

    override fun getBrush(): Fill {
        return value
    }

    override fun getIntrinsicSize(): Long {
        return ColorDefaults.UNSET
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BrushStyle) {
            return false
        }
        // compareTo treats two NaN alphas as equal and 0.0 and -0.0 as different, matching
        // Float.hashCode.
        return value == other.value && alpha.compareTo(other.alpha) == 0
    }

    override fun hashCode(): Int {
        return alpha.hashCode() + (value.hashCode() * 31)
    }

    override fun toString(): String {
        return "BrushStyle(value=$value, alpha=$alpha)"
    }
}
