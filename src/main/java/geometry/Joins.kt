// Compose's Size, boxed, as app.textstyle.FadeShaderSpan (a Java file) makes it: width and height packed as two floats' bits.
package geometry

import androidx.compose.ui.geometry.Size

class SizeExtractor(@JvmField val packedValue: Long) {
    val size get() = Size(Float.fromBits((packedValue ushr 32).toInt()), Float.fromBits(packedValue.toInt()))

    companion object {
        /** Size.Unspecified: both floats NaN. */
        const val UNSPECIFIED = 0x7FC000007FC00000L
    }
}
